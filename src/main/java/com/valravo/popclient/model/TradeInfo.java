package com.valravo.popclient.model;

import java.util.ArrayList;

/**
 * Bundles a Stock, an AutoStockInfo, display texts and links, and a raw item list.
 */
public final class TradeInfo {
	private Stock stock;
	private String title;
	private String subtitle;
	private String imageUrl;
	private String linkUrl;
	/**
	 * setItems keeps the caller's list, not a copy. getItems returns that same list, which may be
	 * null.
	 */
	private ArrayList items;
	private AutoStockInfo info;
	
	public final AutoStockInfo getInfo() {
		return info;
	}

	public final void setStock(Stock stock) {
		this.stock = stock;
	}
	
	public final void setInfo(AutoStockInfo info) {
		this.info = info;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final Stock getStock() {
		return stock;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public final String getTitle() {
		return title;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getSubtitle() {
		return subtitle;
	}

	public final void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getLinkUrl() {
		return linkUrl;
	}

	public final ArrayList getItems() {
		return items;
	}

}
