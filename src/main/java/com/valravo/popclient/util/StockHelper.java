/*
 * Searches StockCodes.getStockList() in order for the first entry whose code equals the given one;
 * a null list, a null code or no match returns the default name.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.model.Stock;

import java.util.Iterator;
import java.util.List;

/**
 * 股票名称查询：按代码在本地股票列表中查找名称
 */
public final class StockHelper {
	private static StockHelper instance = null;

	public static StockHelper getInstance() {
		if (instance == null) {
			instance = new StockHelper();
		}
		return instance;
	}

	/**
	 * 返回代码对应的股票名称；列表中没有该代码时返回 defaultName
	 */
	public static String getStockName(String code, String defaultName) {
		List stocks = StockCodes.getStockList();
		if (stocks != null && code != null) {
			Iterator iterator = stocks.iterator();
			while (iterator.hasNext()) {
				// Each entry is cast to Stock, so an element of any other type throws
				// ClassCastException.
				Stock stock = (Stock) iterator.next();
				if (code.equals(stock.getStockCode())) {
					return stock.getStockName();
				}
			}
		}
		return defaultName;
	}
}
