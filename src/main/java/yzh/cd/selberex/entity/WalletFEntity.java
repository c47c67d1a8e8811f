/*
 * Pairs a money string with a list of WalletEntity records.
 */
package yzh.cd.selberex.entity;

import java.util.ArrayList;

public class WalletFEntity {
	/** 总金额 */
	public String money;
	public ArrayList<WalletEntity> info;

}
