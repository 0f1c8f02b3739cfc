/*
 * Holds one ranking entry: the Master who owns it, a list of PriceInfo items, and rank, score,
 * ratio, stock count, timing, paging and display-mode values. A checked flag starts false.
 * Accessors store and return values unchanged. Elsewhere in the document a StockRank travels as
 * message.obj into RankMessageHandler, which passes it to PurchaseHelper.buy.
 */
package com.valravo.popclient.model;

import java.util.List;

/**
 * 排行榜
 */
public final class StockRank{
	/**
	 * 账户对象
	 */
	private Master master;
	
	/**
	 * 条目列表
	 */
	private List<PriceInfo> items;
	
	/**
	 * Free text, null until setRemark is called.
	 */
	private String remark;//备注
	
	private int rank;//排名
	/**
	 * updateMillis and endMillis have setters but no getters in this class.
	 */
	private long updateMillis;//更新时间
	private long startMillis;//创建时间
	private long endMillis;//结束时间
	private String label;//标签名
	private String description;//说明
	private int stockCount;//一共包含多少只股票
	/**
	 * A plain double, so it reads 0.0 until setRatio runs.
	 */
	private double ratio;
	private int score;//分数
	private long createMillis;//生成时间
	private long modifiedMillis;//最近修改时间
	private int sortOrder;
	private int pageIndex;
	/**
	 * Defaults to 1, not 0, so an entry whose paging is never set still reports a page size of 1.
	 */
	private int pageSize = 1;
	/**
	 * Defaults to 2 until setMode assigns another value.
	 */
	private int mode = 2;//显示模式
	private String code;
	
	/**
	 * Starts false, so an entry is unchecked until setChecked(true) is called.
	 */
	private boolean checked = false;
	
	public final String getRemark() {
		return remark;
	}
	
	public final void setRatio(double ratio) {
		this.ratio = ratio;
	}
	public final void setRank(int rank) {
		this.rank = rank;
	}
	public final void setUpdateMillis(long updateMillis) {
		this.updateMillis = updateMillis;
	}
	public final void setMaster(Master master) {
		this.master = master;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Keeps the caller's list itself rather than a copy. Later changes made through either
	 * reference show up in getItems.
	 */
	public final void setItems(List<PriceInfo> items) {
		this.items = items;
	}
	/**
	 * The parameter name differs from the field, so the assignment needs no this prefix.
	 */
	public final void setChecked(boolean isChecked) {
		checked = isChecked;
	}
	public final void setMode(int mode) {
		this.mode = mode;
	}
	public final void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
	}
	public final void setCode(String code) {
		this.code = code;
	}
	public final boolean isChecked() {
		return checked;
	}
	public final int getRank() {
		return rank;
	}
	public final void setStockCount(int stockCount) {
		this.stockCount = stockCount;
	}
	public final void setEndMillis(long endMillis) {
		this.endMillis = endMillis;
	}
	public final void setLabel(String label) {
		this.label = label;
	}
	public final int getMode() {
		return mode;
	}
	public final void setScore(int score) {
		this.score = score;
	}
	public final void setCreateMillis(long createMillis) {
		this.createMillis = createMillis;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final String getCode() {
		return code;
	}
	public final void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public final void setModifiedMillis(long modifiedMillis) {
		this.modifiedMillis = modifiedMillis;
	}
	public final long getStartMillis() {
		return startMillis;
	}
	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public final String getLabel() {
		return label;
	}
	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public final String getDescription() {
		return description;
	}
	public final int getStockCount() {
		return stockCount;
	}
	public final double getRatio() {
		return ratio;
	}
	public final int getScore() {
		return score;
	}
	public final long getCreateMillis() {
		return createMillis;
	}
	public final long getModifiedMillis() {
		return modifiedMillis;
	}
	public final int getSortOrder() {
		return sortOrder;
	}
	public final int getPageIndex() {
		return pageIndex;
	}
	public final int getPageSize() {
		return pageSize;
	}
	public final Master getMaster() {
		return master;
	}
	/**
	 * Returns the stored list itself, or null if setItems was never called.
	 */
	public final List<PriceInfo> getItems() {
		return items;
	}	
}
