/*
 * Describes one security: code and name, market, currency and type, plus an image, a remark and a
 * link address. Every field starts null and is set through its own setter. Code, name, image and
 * url also have getters, while market, currency, type and remark are only set here.
 */
package com.valravo.popclient.model;

public final class SecurityInfo {
	private String code;//证券代码
	private String name;//证券名称
	private String market;
	private String currency;
	private String type;
	public final String getCode() {
		return code;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setMarket(String market) {
		this.market = market;
	}
	public final void setCurrency(String currency) {
		this.currency = currency;
	}
	public final void setType(String type) {
		this.type = type;
	}
	

	private String image;

	public final void setImage(String image) {
		this.image = image;
	}

	public final String getImage() {
		return image;
	}

	private String remark;

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	private String url;

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}
}
