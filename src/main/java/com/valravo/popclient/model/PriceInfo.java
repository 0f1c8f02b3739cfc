/*
 * Holds one stock's price snapshot: the Stock it refers to, its open, latest, high and low prices,
 * plus a name and an index. Each value is stored and returned unchanged by its accessors. The
 * index can be set but has no getter here.
 */
package com.valravo.popclient.model;

/**
 * 股票价格信息
 *
 */
public  final class PriceInfo{
	private Stock stock;//股票信息
	/**
	 * The four prices are boxed Doubles, so each one is null until its setter runs. Unboxing a
	 * getter's result into a double before then would throw.
	 */
	private Double openPrice;//开盘价
	private Double latestPrice;//现价
	private Double highPrice;//最高价
	private Double lowPrice;//最低价
	/**
	 * Starts at 0 until setIndex is called.
	 */
	private int index;
	private String name;
    
	public final String getName() {
		return name;
	}
	public final void setIndex(int index) {
		this.index = index;
	}
	public final void setStock(Stock stock) {
		this.stock = stock;
	}
	public final void setLatestPrice(Double latestPrice) {
		this.latestPrice = latestPrice;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final Double getLatestPrice() {
		return latestPrice;
	}
	public final void setHighPrice(Double highPrice) {
		this.highPrice = highPrice;
	}
	public final Double getHighPrice() {
		return highPrice;
	}
	public final void setLowPrice(Double lowPrice) {
		this.lowPrice = lowPrice;
	}
	public final Double getOpenPrice() {
		return openPrice;
	}
	public final void setOpenPrice(Double openPrice) {
		this.openPrice = openPrice;
	}
	public final Stock getStock() {
		return stock;
	}
	

	public final Double getLowPrice() {
		return lowPrice;
	}
}
