/*
 * Serializable record for one entry in Good's content list, which BuyerDetailsCallback passes to
 * showGoodsList. It holds title, category, style and age group, publisher, nickname, username and
 * avatar, feedback figures and period, picture index, status and display flags. Every field is a
 * private string with a plain getter and setter, so each stays null until set and no value is
 * checked or converted.
 */
package yzh.cd.selberex.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here, so the JVM derives one from the class shape, and adding or
 * removing fields changes it for already serialized data.
 */
public class Goods implements Serializable{

	private String agegroup		;//年龄层
	private String classify		;//分类
	private String commoditytitle		;//商品标题
	private String comstyle		;//商品风格
	private String feedback		;//宣贯倍数
	private String feedend		;//宣贯结束时间
	private String feedstart		;//宣贯开始时间
	private String headpic		;//头像地址
	/**
	 * Kept as a string, so ids compare with equals, not numerically.
	 */
	private String id		;//买手（商品）ID
	private String nickname		;//昵称
	/**
	 * The count is a string too, so totals need parsing first.
	 */
	private String num		;//宣贯人数
	private String pics		;//商品图片序号
	private String publisher		;//宣贯者
	/**
	 * Has no label in the source; used only through its getter and setter here.
	 */
	private String shielded;
	/**
	 * Show, shielded, status and winning are plain strings; no set of allowed values is enforced.
	 */
	private String show		;//店铺是否显示
	private String status		;//商品状态
	private String username		;//用户名
	private String winning		;//是否中奖
	
	public String getAgegroup() {
		return agegroup;
	}
	public String getClassify() {
		return classify;
	}
	public String getCommoditytitle() {
		return commoditytitle;
	}
	public String getComstyle() {
		return comstyle;
	}
	public String getFeedback() {
		return feedback;
	}
	public String getFeedend() {
		return feedend;
	}
	public String getFeedstart() {
		return feedstart;
	}
	public String getHeadpic() {
		return headpic;
	}
	public String getId() {
		return id;
	}
	public String getNickname() {
		return nickname;
	}
	public String getNum() {
		return num;
	}
	public String getPics() {
		return pics;
	}
	public String getPublisher() {
		return publisher;
	}
	public String getShielded() {
		return shielded;
	}
	public String getShow() {
		return show;
	}
	public String getStatus() {
		return status;
	}
	public String getUsername() {
		return username;
	}
	public String getWinning() {
		return winning;
	}
	public void setAgegroup(String agegroup) {
		this.agegroup = agegroup;
	}
	public void setClassify(String classify) {
		this.classify = classify;
	}
	public void setCommoditytitle(String commoditytitle) {
		this.commoditytitle = commoditytitle;
	}
	public void setComstyle(String comstyle) {
		this.comstyle = comstyle;
	}
	public void setFeedback(String feedback) {
		this.feedback = feedback;
	}
	public void setFeedend(String feedend) {
		this.feedend = feedend;
	}
	public void setFeedstart(String feedstart) {
		this.feedstart = feedstart;
	}
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setPics(String pics) {
		this.pics = pics;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public void setShielded(String shielded) {
		this.shielded = shielded;
	}
	public void setShow(String show) {
		this.show = show;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setWinning(String winning) {
		this.winning = winning;
	}
	
}
