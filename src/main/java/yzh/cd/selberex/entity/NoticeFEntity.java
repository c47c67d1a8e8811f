/*
 * Wraps a list of NoticeEntity records in a field named content.
 */
package yzh.cd.selberex.entity;

import java.util.List;

public class NoticeFEntity {

	public List<NoticeEntity> content;
}
