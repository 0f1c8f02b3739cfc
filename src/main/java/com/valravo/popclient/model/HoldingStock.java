/*
 * Adds to Stock a held amount and a sold amount, both starting at 0.0, and a title; stock code,
 * name, equality and hashing all come from Stock unchanged.
 */
package com.valravo.popclient.model;

/**
 * 持仓的股票信息
 */
public final class HoldingStock extends Stock {

	/**
	 * 买入金额/持仓额
	 */
	private double holdings = 0.0;

	/**
	 * 卖出金额/清仓额
	 */
	private double cash = 0.0;

	/** 标题 */
	private String title;

	/** 计数器，reset() 时清零 */
	private int resetCounter = 0;

	public final double getHoldings() {
		return this.holdings;
	}

	public final void setHoldings(double holdings) {
		this.holdings = holdings;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final double getCash() {
		return this.cash;
	}

	public final void setCash(double cash) {
		this.cash = cash;
	}

	/**
	 * Only zeroes resetCounter; holdings, cash and title keep their values.
	 */
	public final void reset() {
		resetCounter = 0;
	}

	public final String getTitle() {
		return this.title;
	}
}
