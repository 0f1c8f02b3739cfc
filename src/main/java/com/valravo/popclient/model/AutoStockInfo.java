/*
 * Holds an automatic stock offer with name, price and free count. toString prints price, free
 * count and the link text, but not the name.
 */
package com.valravo.popclient.model;

public final class AutoStockInfo {
	private String name;
	private int price;
	private int freeNum;
	/**
	 * Starts as an empty string, and no method here changes it.
	 */
	private String adLinkUrl = "";
	public final String getName() {
		return name;
	}

	public final void setPrice(int price) {
		this.price = price;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getPrice() {
		return price;
	}

	public final void setFreeNum(int freeNum) {
		this.freeNum = freeNum;
	}

	public final int getFreeNum() {
		return freeNum;
	}
	
	@Override
	public final String toString() {
		return "AutoStockInfo [price=" + price + ", freeNum=" + freeNum
				+ ", adLinkUrl=" + adLinkUrl + "]";
	}

}
