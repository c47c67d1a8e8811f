/*
 * Read-only holder for one colour option: each field has a getter but none has a setter.
 */
package yzh.cd.selberex.entity;

/**
 * 商品颜色，GoodEntity.colors的元素。rgb为不带#的十六进制颜色，或caise（彩色）、touming（透明）。
 */
public class Color {

	private String id		;//颜色ID
	private String name		;//颜色名称
	private String rgb		;//颜色值

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getRgb() {
		return rgb;
	}
}
