/*
 * Describes one recharge option: an index, name, code, title, page and image links, a type and
 * subtype, a description, icon, price text, tag and the payment channel to use. The price is kept
 * as a string, so no arithmetic happens here. getId and getDetail are aliases that return the
 * index and the description under other names.
 */
package com.valravo.popclient.model;

/**
 * 实体类_充值
 *
 */
public final class RechargeConfig {
	private int index;
	private String name;
	private String code;
	private String title;
	private String url;
	private String imgUrl;
	private String type;
	private String subtype;
	private String desc;
	/**
	 * Holds "phoneRecharge" until setPayChannel replaces it, including with null.
	 */
	private String payChannel = "phoneRecharge";
	private String icon;
	private String price;
	private String tag;
	
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setIndex(int index) {
		this.index = index;
	}
	
	public final int getIndex() {
		return index;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public final void setCode(String code) {
		this.code = code;
	}
	
	public final String getCode() {
		return code;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}

	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	public final String getImgUrl() {
		return imgUrl;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final String getType() {
		return type;
	}

	public final void setSubtype(String subtype) {
		this.subtype = subtype;
	}
	
	public final String getSubtype() {
		return subtype;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * 获取支付渠道
	 * @return 默认为phoneRecharge
	 */
	public final String getPayChannel() {
		return payChannel;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final int getId() {
		// Returns the value set by setIndex; for example, setIndex(3) makes getId() return 3.
		return getIndex();
	}

	public final String getDetail() {
		// Reads the same field that setDesc writes.
		return desc;
	}
}
