/*
 * Represents a stock pack in the backpack, extending PackBase with gold and silver prices, a stock
 * count, total and remaining counts, an expiry time, an image, a selected flag, a state and a list
 * of stocks. It redeclares name and keeps its id in id2, and it overrides the matching PackBase
 * accessors, so values set on a StockPack live only in these fields. Ranking and summary text also
 * use separate fields, reached through setRanking and setSummaryText rather than PackBase's
 * setRank and setSummary.
 */
package com.valravo.popclient.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 背包数据_证券包实体类
 *
 */
public final class StockPack extends PackBase {
	// -------- 独有字段 ---------
	private long id2;
	/**
	 * Hides PackBase's name field; only the overridden getName and setName below use it.
	 */
	private String name;
	private int stocksCount;
	private long goldPrice;
	private long silverPrice;
	private int totalCount;
	private int left;
	private long expireDate;
	private int rank2;
	private String summary2;
	private String imgUrl;
	/**
	 * 0 when the pack is created; markCollected sets it to 1, and nothing here sets it back.
	 */
	private int state = 0;
	private boolean selected = false;
	/**
	 * Created empty with each pack; getStocks returns this same list, so callers add or remove
	 * stocks through it.
	 */
	private List stocks = new ArrayList();
	
	@Override
	public final String getName() {
		return name;
	}
	@Override
	public final void setId(long id2) {
		this.id2 = id2;
	}
	@Override
	public final void setName(String name) {
		this.name = name;
	}
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}
	@Override
	public final long getId() {
		return id2;
	}
	public final void setGoldPrice(long goldPrice) {
		this.goldPrice = goldPrice;
	}
	public final void setSilverPrice(long silverPrice) {
		this.silverPrice = silverPrice;
	}
	public final void setExpireDate(long expireDate) {
		this.expireDate = expireDate;
	}
	public final int getStocksCount() {
		return stocksCount;
	}
	public final long getGoldPrice() {
		return goldPrice;
	}
	public final void setStocksCount(int stocksCount) {
		this.stocksCount = stocksCount;
	}
	public final long getSilverPrice() {
		return silverPrice;
	}
	public final void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public final int getTotalCount() {
		return totalCount;
	}
	public final void setLeft(int left) {
		this.left = left;
	}
	public final int getLeft() {
		return left;
	}
	public final void setRanking(int rank) {
		this.rank2 = rank;
	}
	public final long getExpireDate() {
		return expireDate;
	}
	public final void setSummaryText(String summaryText) {
		this.summary2 = summaryText;
	}
	public final String getSummaryText() {
		return summary2;
	}
	public final void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public final String getImgUrl() {
		return imgUrl;
	}
	public final boolean isSelected() {
		return selected;
	}
	public final List getStocks() {
		return stocks;
	}
	/**
	 * 获取证券包状态，调用markCollected后为1
	 * @return
	 */
	public final int getState() {
		return state;
	}
	public final void markCollected() {
		this.state = 1;
	}
	@Override
	public final String toString() {
		return "Empack [id=" + id2 + ", name=" + name + ", stocksCount="
				+ stocksCount + ", goldPrice=" + goldPrice + ", silverPrice="
				+ silverPrice + ", total=" + totalCount + ", left=" + left
				+ ", expireDate=" + expireDate + ", rank=" + rank2 + ", summary="
				+ summary2 + ", imgUrl=" + imgUrl + "]";
	}
	

}
