/*
 * Mutable bean for one item: title, description, pictures, price, status, a colour list, and
 * collection and feedback times. Every field is private and has one getter and one setter, with no
 * checks, defaults or conversion, so each field stays null until set. GoodDetails wraps one such
 * object and GoodFEntity holds a list of them.
 */
package yzh.cd.selberex.entity;

import java.util.List;

public class GoodEntity {

	/**
	 * All fields but colors are strings, including times, amounts and multiples, so comparing or
	 * doing arithmetic on them needs parsing by the caller.
	 */
	private String collectionmap		;	//收藏点图
	private String collectiontime		;//收藏时间
	/**
	 * Stored as the very list passed to setColors, not a copy.
	 */
	private List<Color> colors;
	private String commoditytitle		;//商品标题
	private String description		;//说明
	private String feedback		;//回馈额度
	private String feedbacktime		;//开奖时间
	private String feedend		;//订阅结束时间
	private String feedstart		;//订阅开始时间
	private String id		;//商品ID
	private String multiple		;//回馈倍数
	private String pics		;//图片路径
	private String price		;//回馈价格
	/**
	 * Status and winning are free strings; nothing here limits their values.
	 */
	private String status	;//商品状态
	private String winning	;//是否中奖
	public String getCollectionmap() {
		return collectionmap;
	}
	public String getCollectiontime() {
		return collectiontime;
	}
	/**
	 * Hands back the stored list itself, so edits through it change this object; null if never
	 * set.
	 */
	public List<Color> getColors() {
		return colors;
	}
	public String getCommoditytitle() {
		return commoditytitle;
	}
	public String getDescription() {
		return description;
	}
	public String getFeedback() {
		return feedback;
	}
	public String getFeedbacktime() {
		return feedbacktime;
	}
	public String getFeedend() {
		return feedend;
	}
	public String getFeedstart() {
		return feedstart;
	}
	public String getId() {
		return id;
	}
	public String getMultiple() {
		return multiple;
	}
	public String getPics() {
		return pics;
	}
	public String getPrice() {
		return price;
	}
	public String getStatus() {
		return status;
	}
	public String getWinning() {
		return winning;
	}
	public void setCollectionmap(String collectionmap) {
		this.collectionmap = collectionmap;
	}
	public void setCollectiontime(String collectiontime) {
		this.collectiontime = collectiontime;
	}
	/**
	 * Keeps the caller's list reference; later changes to that list show through getColors.
	 */
	public void setColors(List<Color> colors) {
		this.colors = colors;
	}
	public void setCommoditytitle(String commoditytitle) {
		this.commoditytitle = commoditytitle;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
	public void setFeedbacktime(String feedbacktime) {
		this.feedbacktime = feedbacktime;
	}
	public void setFeedend(String feedend) {
		this.feedend = feedend;
	}
	public void setFeedstart(String feedstart) {
		this.feedstart = feedstart;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}
	public void setPics(String pics) {
		this.pics = pics;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setWinning(String winning) {
		this.winning = winning;
	}
	

}
