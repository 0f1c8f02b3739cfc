/*
 * Describes one gift item: id, name, image and icon addresses, price, unit, money type, and text
 * for function, usage and disclaimers. It implements Serializable, so an instance can be written
 * whole through Java serialization. Several text fields start with placeholder labels for unknown
 * values, and these stay until a setter replaces them.
 */
package com.valravo.popclient.model;

import java.io.Serializable;

/**
 * 赠送礼物物品信息类
 */
public class Gift implements Serializable {

	public static int GIFT_TYPE_ONE = 1;
	public static int GIFT_TYPE_TWO = 2;

	private int giftType;
	private long id;
	private int receptType;
	private int funcType;
	/**
	 * The default label stays until setName is called; setName(null) stores null rather than
	 * restoring this label.
	 */
	private String name = "未知品名";
	private String imgUrl;
	private long price;
	private String function = "未知功能描述";
	private String usage = "未知用法描述";
	private String disclaimers = "未知免责声明";
	private int moneyType;
	private String unit;

	public final int getMoneyType() {
		return moneyType;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final long getId() {
		return this.id;
	}

	public final void setPrice(long price) {
		this.price = price;
	}

	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public final String getName() {
		return name;
	}

	public final void setFunction(String function) {
		this.function = function;
	}

	public final String getImgUrl() {
		return imgUrl;
	}

	public final void setUsage(String usage) {
		this.usage = usage;
	}

	public final long getPrice() {
		return price;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}

	public final String getFunction() {
		return function;
	}

	public final String getUnit() {
		return unit;
	}

	@Override
	public String toString() {
		// Prints the type codes and text fields, but not unit or icon.
		return "Gift [giftType=" + giftType + ", id=" + id + ", receptType="
				+ receptType + ", funcType=" + funcType + ", name=" + name
				+ ", imgUrl=" + imgUrl + ", price=" + price + ", function="
				+ function + ", usage=" + usage + ", disclaimers="
				+ disclaimers + ", moneyType=" + moneyType + "]";
	}

	private String icon;

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final String getIcon() {
		return icon;
	}
}
