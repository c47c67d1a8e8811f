/*
 * Read-only wallet record whose fields, the amount included, are all text. It is Serializable, so
 * records can be written out as Java-serialized objects.
 */
package yzh.cd.selberex.entity;

import java.io.Serializable;

/**
 * 一条钱包记录，WalletFEntity.info的元素；CardEntity按月份持有它们。type为0表示支付，其余为收入。
 */
public class WalletEntity implements Serializable{
	/**
	 * Changing this value makes previously serialized records fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String opetime		;//操作时间 yyyy-MM-dd HH:mm:ss
	private String type		;//类型 0支付
	private String points		;//金额
	private String name		;//对方名称

	public String getOpetime() {
		return opetime;
	}
	public String getType() {
		return type;
	}
	public String getPoints() {
		return points;
	}
	public String getName() {
		return name;
	}
}
