/*
 * Holds paging figures (current page index, page size, record count and total pages), each set on
 * its own; totalPage is stored as given and never computed from recordCount and pageSize.
 */
package com.valravo.popclient.model;

public final class PageModel {
	
	/**
	 * 当前页号
	 */
	private int pageIndex;
	
	/**
	 * 每页记录数量
	 */
	private int pageSize;
	
	/**
	 * 总记录数
	 */
	private int recordCount;
	
	/**
	 * 总页数
	 */
	private int totalPage;
	
	public final int getTotalPage(){
		return totalPage;
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public final void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	@Override
	public final String toString() {
		// The record count is printed under the lowercase label recordcount.
		return "PageModel [pageIndex=" + pageIndex + ", pageSize=" + pageSize + ", recordcount=" + recordCount + ", totalPage=" + totalPage + "]";
	}
	
}
