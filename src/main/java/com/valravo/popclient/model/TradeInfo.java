package com.valravo.popclient.model;

import java.util.ArrayList;

/**
 * Bundles a Stock, an AutoStockInfo, display texts and links, and a raw item list.
 */
public final class TradeInfo {
	private Stock stock;
	private String kLine;
	private String capitalFlow;
	private String classicIndicator;
	private String averageTrend;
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

	public final void setKLine(String kLine) {
		this.kLine = kLine;
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final Stock getStock() {
		return stock;
	}

	public final void setCapitalFlow(String capitalFlow) {
		this.capitalFlow = capitalFlow;
	}

	public final String getKLine() {
		return kLine;
	}

	public final void setClassicIndicator(String classicIndicator) {
		this.classicIndicator = classicIndicator;
	}

	public final String getCapitalFlow() {
		return capitalFlow;
	}

	public final void setAverageTrend(String averageTrend) {
		this.averageTrend = averageTrend;
	}

	public final String getClassicIndicator() {
		return classicIndicator;
	}

	public final String getAverageTrend() {
		return averageTrend;
	}

	public final ArrayList getItems() {
		return items;
	}

}
