/*
 * Extends Stock with a recommended price range kept as max and min, an integer weight and a
 * summary text.
 */
package com.valravo.popclient.model;

/**
 * 推荐股票
 *
 */
public final class RecommendedStock extends Stock {
	private double max;
	private double min;
	private int weight;
	private String summary;
	
	public final double getMax() {
		return max;
	}
	public final void setSummary(String summary) {
		this.summary = summary;
	}
	public final void setMax(double max) {
		this.max = max;
	}
	public final void setWeight(int weight) {
		this.weight = weight;
	}
	public final double getMin() {
		return min;
	}
	public final void setMin(double min) {
		this.min = min;
	}
	public final String getSummary() {
		return summary;
	}
	
	@Override
	public final String toString() {
		// Uses getStockCode and getStockName inherited from Stock, and prints them under the
		// labels getCode() and getName().
		return "RecommendedStock [max=" + max + ", min=" + min + ", weight="
				+ weight + ", summary=" + summary + ", getCode()="
				+ getStockCode() + ", getName()=" + getStockName() + "]";
	}

}
