/*
 * Serializable group of one month's WalletEntity records, plus month and time strings.
 */
package yzh.cd.selberex.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CardEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 月份
	 */
	public String month;
	public String time;
	public ArrayList<WalletEntity> content;
}
