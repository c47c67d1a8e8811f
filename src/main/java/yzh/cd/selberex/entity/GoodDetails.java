/*
 * Wraps one GoodEntity in a field named info.
 */
package yzh.cd.selberex.entity;

public class GoodDetails {

	public GoodEntity info;
}
