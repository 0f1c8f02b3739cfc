/*
 * Holds a strategy package summary: id, name, profit figures, stock count, sale date and time,
 * sales count, price, description, a Master and the held stocks list, plus two state codes. Fields
 * are set one by one; stocksCount is stored separately and never derived from the stocks list.
 */
package com.valravo.popclient.model;

import java.util.List;

/**
 * 策略缩略图信息
 */
public final class ThumbPackage {

	/** 策略id */
	private long packageId;
	
	/** 策略名称 */
	private String name;
	
	/** 累计收益率 */
	private double profitRate;
	private double profit;
	private double rightRate;
	
	
	/** 包含股票数目 */
	private int stocksCount;
	
	/**
	 * 发布日期
	 */
	private String onSaleDate;

	/**
	 * 发布时间（毫秒）
	 */
	private long onSaleMilis;

	/**
	 * 已经发布的次数
	 */
	private int salesCount;

	/**
	 * 价格
	 */
	private long price;

	/**
	 * Starts at 3; activate() is the only method here that changes it, setting it to 1.
	 */
	private int packageState = 3;
	
	/**
	 * 简短介绍
	 */
	private String description;
	
	private Master master;
	
	private List<HoldingStock> stocks;

	/**
	 * Separate from packageState; activate() does not touch it and toString does not print it.
	 */
	private int saleState=0;

	public final int getSaleState() {
		return saleState;
	}

	public final void setSaleState(int saleState) {
		this.saleState = saleState;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Stores the caller's list itself, so later changes to it show through getStocks and toString.
	 */
	public final void setStocks(List<HoldingStock> stocks) {
		this.stocks = stocks;
	}

	public final void activate() {
		this.packageState = 1;
	}

	public final void setStocksCount(int stocksCount) {
		this.stocksCount = stocksCount;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getName() {
		return this.name;
	}

	public final int getStocksCount() {
		return this.stocksCount;
	}

	public final String getDescription() {
		return this.description;
	}

	public final List<HoldingStock> getStocks() {
		return this.stocks;
	}

	@Override
	public final String toString() {
		return "ThumbPackage [id=" + packageId + ", name=" + name + ", profitRate=" + profitRate + ", profit=" + profit + ", rightRate=" + rightRate + ", stocksCount=" + stocksCount + ", salesCount=" + salesCount
				+ ", price=" + price + ", onSaleMilis=" + onSaleMilis + ", onSaleDate=" + onSaleDate + ", description=" + description + ", master=" + master + ", stocks=" + stocks + ", packageState=" + packageState + "]";
	}
}
