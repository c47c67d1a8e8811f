/*
 * Gson maps a whole buyer-details reply onto this: goods list, time.
 */
package yzh.cd.selberex.entity;

import java.util.List;

public class Good {

	public List<Goods> content;
	public String currenttime;
}
