/*
 * Holds k-line data for one stock code: market, frequency, candle count and field names, the
 * candle list, and quote figures such as price, volume, rise, preClose, open, high, low, close,
 * volume ratio and PE ratio. Every value is stored as given; rise is not computed from price and
 * preClose, and klineCount is not checked against the candle list's size.
 */
package com.valravo.popclient.model;

import java.util.List;

public final class StockKline {

	/**
	 * Defaults to CN until setMarket replaces it.
	 */
	private String market = "CN";

	/**
	 * K线周期/频率
	 */
	private String frequence;
	private double price;
	/**
	 * Written through setVolume; the field keeps the spelling volumn, which toString also uses as
	 * its label.
	 */
	private long volumn;
	private double rise;
	private String caption;
	private String latestDate;

	private double preClose;
	private String stockCode;

	/**
	 * K线根数
	 */
	private int klineCount = 250;

	/**
	 * K线字段名称
	 */
	private String lName = "开,高,低,价,量,额,换手率";

	/**
	 * Raw-typed list kept by reference; setCandles stores the caller's list itself, so later
	 * changes show through getCandles.
	 */
	private List candles;

	private double open;
	private double high;
	private double low;
	private double close;

	public final double getPrice() {
		return this.price;
	}

	public final void setPrice(double price) {
		this.price = price;
	}

	/**
	 * Replaces the default of 250 with any int, including 0 or negatives, without checks.
	 */
	public final void setKlineCount(int klineCount) {
		this.klineCount = klineCount;
	}

	public final void setVolume(long volumn) {
		this.volumn = volumn;
	}

	public final void setLatestDate(String latestDate) {
		this.latestDate = latestDate;
	}

	public final void setCandles(List candles) {
		this.candles = candles;
	}

	public final double getRise() {
		return this.rise;
	}

	public final void setRise(double rise) {
		this.rise = rise;
	}

	public final void setMarket(String market) {
		this.market = market;
	}

	public final String getFrequence() {
		return this.frequence;
	}

	public final void setFrequence(String frequence) {
		this.frequence = frequence;
	}

	public final void setPreClose(double preClose) {
		this.preClose = preClose;
	}

	public final String getCaption() {
		return caption;
	}

	public final void setCaption(String caption) {
		this.caption = caption;
	}

	public final void setOpen(double open) {
		this.open = open;
	}

	public final double getPreClose() {
		return this.preClose;
	}

	public final void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public final void setHigh(double high) {
		this.high = high;
	}

	public final String getStockCode() {
		return this.stockCode;
	}

	/**
	 * Replaces the default comma-separated list of seven field names; the new text's format is not
	 * checked.
	 */
	public final void setLName(String lName) {
		this.lName = lName;
	}

	public final void setLow(double low) {
		this.low = low;
	}

	public final int getKlineCount() {
		return this.klineCount;
	}

	public final void setClose(double close) {
		this.close = close;
	}

	public final List getCandles() {
		return this.candles;
	}

	public final double getOpen() {
		return this.open;
	}

	public final double getHigh() {
		return this.high;
	}

	public final double getLow() {
		return this.low;
	}

	public final double getClose() {
		return this.close;
	}

	@Override
	public final String toString() {
		// klineCount prints as INUM and lName as LName; open, high, low, close, volumeRatio and
		// peRatio are left out.
		return "StockKline [price=" + price + ", volumn=" + volumn + ", rise=" + rise + ", latestDate=" + latestDate + ", market=" + market + ", frequence=" + frequence + ", caption=" + caption + ", preClose=" + preClose
				+ ", stockCode=" + stockCode + ", INUM=" + klineCount + ", LName=" + lName + ", candles=" + candles + "]";
	}

	/**
	 * 0.0 until setVolumeRatio is called; not printed by toString.
	 */
	private double volumeRatio;

	public final void setVolumeRatio(double volumeRatio) {
		this.volumeRatio = volumeRatio;
	}

	public final double getVolumeRatio() {
		return volumeRatio;
	}

	private double peRatio;

	public final void setPeRatio(double peRatio) {
		this.peRatio = peRatio;
	}

	public final double getPeRatio() {
		return peRatio;
	}
}
