/*
 * Wraps a list of GoodEntity records in a field named content.
 */
package yzh.cd.selberex.entity;

import java.util.List;

public class GoodFEntity {
	public List<GoodEntity> content;
}
