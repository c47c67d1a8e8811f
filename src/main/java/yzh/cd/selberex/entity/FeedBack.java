/*
 * Plain bean holding five feedback values as strings, with one getter and one setter for each. The
 * fields have package access, so classes in this package can also read or write them without the
 * accessors.
 */
package yzh.cd.selberex.entity;

public class FeedBack {
	/**
	 * Grade, colour and price are kept as strings, so any number parsing is left to callers.
	 */
	String	collectiongrade	;//收藏等级
	String	comment		;	//留言
	String	commodityid	;	//商品ID
	String	prefercolor	;	//喜欢的颜色
	String	preferprice	;	//喜欢的价格
	public String getCollectiongrade() {
		return collectiongrade;
	}
	public String getComment() {
		return comment;
	}
	public String getCommodityid() {
		return commodityid;
	}
	public String getPrefercolor() {
		return prefercolor;
	}
	public String getPreferprice() {
		return preferprice;
	}
	public void setCollectiongrade(String collectiongrade) {
		this.collectiongrade = collectiongrade;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setCommodityid(String commodityid) {
		this.commodityid = commodityid;
	}
	public void setPrefercolor(String prefercolor) {
		this.prefercolor = prefercolor;
	}
	public void setPreferprice(String preferprice) {
		this.preferprice = preferprice;
	}
	
}
