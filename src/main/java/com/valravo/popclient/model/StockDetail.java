/*
 * Holds details for one stock: code, name and market, a separate name field, and a level, score,
 * tag, summary, avatar, link and enabled flag. getName and getStockName read different fields, so
 * setting one does not change the other. enabled starts false, so isEnabled returns false until
 * setEnabled(true). Market, tag, url and avatar are only written here.
 */
package com.valravo.popclient.model;

public final class StockDetail {
	private String stockCode;
	private String stockName;
	private String market;
	private String name;
	private int level;
	private int score;
	private String tag;
	private String summary;
	private String avatar;
	private String url;
	private boolean enabled;
	
	public final void setScore(int score) {
		this.score = score;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public final boolean isEnabled() {
		return enabled;
	}
	
	public final int getScore() {
		return score;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final String getStockName() {
		return stockName;
	}

	public final void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public final String getName() {
		return name;
	}

	public final void setMarket(String market) {
		this.market = market;
	}

	public final String getStockCode() {
		return stockCode;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final int getLevel() {
		return level;
	}

	public final void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

}
