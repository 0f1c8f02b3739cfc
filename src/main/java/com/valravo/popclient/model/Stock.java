/*
 * Base stock record shared by HoldingStock and ModeSettableStock: id, code, name, abbreviation,
 * price, change figures, high, low, market, plate, type, position and flags. Equality needs both
 * code and name to match and hashCode combines the same two fields, so objects of any two Stock
 * subclasses with equal code and name are equal. The class and its equals, hashCode and toString
 * are not final, while every accessor is.
 */
package com.valravo.popclient.model;

public class Stock {

	private String stockId;
	private String stockCode;
	private String stockName;
	/**
	 * Starts as the marker text UNDEFINED rather than null, so it is non-null unless set to null.
	 */
	private String abbreviation = "UNDEFINED";
	
	/**
	 * Boxed Double starting at 0.0; setPrice and setIncrease accept null, so getPrice and
	 * getIncrease may return null, and unboxing such a value throws NullPointerException.
	 */
	private Double price = 0.0;
	private Double increase = 0.0;
	private Double increasePrice;
	
	/**
	 * 是否在股票池中
	 */
	private boolean inPool;
	private double high;
	private double low;
	private double lb;
	private double syl;
	private String market;
	private int plateId;
	private String stockType;
	private int position = 0;

	private boolean selected = false;

	private String sid;

	public final void setPrice(Double price) {
		this.price = price;
	}

	public final void setIncrease(Double increase) {
		this.increase = increase;
	}

	public final void setHigh(double high) {
		this.high = high;
	}

	public final void setPlateId(int plateId) {
		this.plateId = plateId;
	}

	public final String getSid() {
		return sid;
	}

	public final void setLow(double low) {
		this.low = low;
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setSid(String sid) {
		this.sid = sid;
	}

	public final String getMarket() {
		return this.market;
	}

	public final void setLb(double lb) {
		this.lb = lb;
	}

	public final void setMarket(String market) {
		this.market = market;
	}

	public final String getStockType() {
		return this.stockType;
	}

	public final void setSyl(double syl) {
		this.syl = syl;
	}

	public final void setStockType(String stockType) {
		this.stockType = stockType;
	}

	public final String getStockId() {
		return this.stockId;
	}

	public final void setStockId(String stockId) {
		this.stockId = stockId;
	}

	public final String getStockCode() {
		return this.stockCode;
	}

	public final void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public final String getStockName() {
		return this.stockName;
	}

	public final void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public final String getAbbreviation() {
		return this.abbreviation;
	}

	public final void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public final Double getPrice() {
		return this.price;
	}

	public final Double getIncrease() {
		return this.increase;
	}

	public final double getHigh() {
		return this.high;
	}

	public final double getLow() {
		return this.low;
	}

	public final double getLb() {
		return this.lb;
	}

	public final double getSyl() {
		return this.syl;
	}

	public final int getPosition() {
		return this.position;
	}

	/**
	 * 代码和名称都相同时才相等
	 */
	@Override
	public boolean equals(Object obj) {
		boolean eq = false;

		// A null argument gives false at once, and a non-Stock argument falls through with eq
		// still false.
		if (obj == null) {
			return eq;
		} else if (obj instanceof Stock) {

			final Stock s = (Stock) obj;

			// Writes both stocks' name and code to standard output on every comparison that
			// reaches this branch.
			System.out.println(s.stockName + "===" + s.stockCode);
			System.out.println(this.stockCode + "===" + this.stockName);

			// Both fields must match: code 600000 with names X and Y gives false. this.stockCode
			// and this.stockName must be non-null here, since equals is called on them.
			eq = this.stockCode.equals(s.stockCode) && this.stockName.equals(s.stockName);

		}

		return eq;
	}

	/**
	 * 与equals一致：基于代码和名称
	 */
	@Override
	public int hashCode() {
		// Null code or name counts as 0: code A (hash 65) with a null name gives 31 * 65 + 0 =
		// 2015.
		int h = this.stockCode == null ? 0 : this.stockCode.hashCode();
		return 31 * h + (this.stockName == null ? 0 : this.stockName.hashCode());
	}

	@Override
	public String toString() {
		// Prints every field except position.
		return "Stock [id=" + stockId + ", code=" + stockCode + ", name=" + stockName + ", abbreviation=" + abbreviation + ", price=" + price + ", increase=" + increase + ", increasePRICE=" + increasePrice + ", inPool="
				+ inPool + ", high=" + high + ", low=" + low + ", lb=" + lb + ", syl=" + syl + ", market=" + market + ", plateId=" + plateId + ", stockType=" + stockType + ", selected=" + selected + ", sid=" + sid + "]";
	}

}
