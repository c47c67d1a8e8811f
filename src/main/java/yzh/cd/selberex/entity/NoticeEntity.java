/*
 * Read-only holder for one notice: all five fields are exposed only through getters, so its read
 * status cannot be changed through this class.
 */
package yzh.cd.selberex.entity;

/**
 * 一条通知，NoticeFEntity.content的元素。status为"2"表示已读。
 */
public class NoticeEntity {

	private String id		;//通知ID
	private String msgtitle		;//标题
	private String content		;//内容
	private String createtime		;//创建时间 yyyy-MM-dd HH:mm:ss
	private String status		;//状态 2已读

	public String getId() {
		return id;
	}
	public String getMsgtitle() {
		return msgtitle;
	}
	public String getContent() {
		return content;
	}
	public String getCreatetime() {
		return createtime;
	}
	public String getStatus() {
		return status;
	}
}
