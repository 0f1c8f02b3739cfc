/*
 * Classifies stock codes by market and tradability, pads codes, and sorts stock lists by increase.
 * Market and tradability are decided by code prefix. For codes starting with 00, the decision also
 * depends on whether the name contains an entry of indexNames. The lazily created instance holds
 * four fixed index Stock objects, and the static helpers read shared lists from the app state
 * classes.
 */
package com.valravo.popclient.util;

import android.util.Log;

import com.valravo.popclient.api.AppState;
import com.valravo.popclient.model.Stock;

import java.util.Collections;
import java.util.List;

public final class StockCodes {

  private static StockCodes instance = null;

  /**
   * Entries are matched as substrings, so any name containing one, including digit entries such as
   * 30 or 500, counts as an index name.
   */
  public static final String[] indexNames = { "指数", "全指", "综指", "上证", "深证", "中小", "创业 ", "综合",
    "大盘", "中盘", "小盘", "债", "基金", "30", "50", "80", "100", "180", "300", "380", "500",
    "国企", "央企", "民企", "地企", "等权", "基本", "成长", "价值", "基本", "红利", "可选", "全R",
    "周期", "流通", "分层", "主题", "细分", "行业", "消费", "内地", "两岸三地" };
  public Stock shanghaiIndex = new Stock();
  public Stock shenzhenIndex;
  public Stock smallCapIndex;
  public Stock chinextIndex;

  public StockCodes() {
    // The Shanghai index uses market "0", and the three Shenzhen indices use "1".
    shanghaiIndex.setMarket("0");
    shanghaiIndex.setStockCode("000001");
    shanghaiIndex.setStockName("上证指数");
    shanghaiIndex.setStockName("SZZS");

    shenzhenIndex = new Stock();
    shenzhenIndex.setMarket("1");
    shenzhenIndex.setStockCode("399001");
    shenzhenIndex.setStockName("深证成指");
    shenzhenIndex.setStockName("SZCZ");

    smallCapIndex = new Stock();
    smallCapIndex.setMarket("1");
    smallCapIndex.setStockCode("399005");
    smallCapIndex.setStockName("中小板指");
    smallCapIndex.setStockName("ZXBZ");

    chinextIndex = new Stock();
    chinextIndex.setMarket("1");
    chinextIndex.setStockCode("399006");
    chinextIndex.setStockName("创业板指");
    chinextIndex.setStockName("CYBZ");
  }

  public static StockCodes getInstance() {
		if(instance == null){
  		instance = new StockCodes();
  	}
  	return instance;
	}

  // Market code by code prefix: "0" Shanghai, "1" Shenzhen, "2" other.
  public static String marketOf(String stockCode) {
    String market;
    if (stockCode.startsWith("60")) {
      market = "0";
    } else if (stockCode.startsWith("300")) {
      market = "1";
    } else if (stockCode.startsWith("002")) {
      market = "1";
    } else if (stockCode.startsWith("000")) {
      market = "1";
    } else {
      market = "2";
    }
    return market;
  }

  /**
   * Unlike the one-argument form, any 00 prefix is checked against the name: a 00 code whose name
   * holds an index fragment gets "0", and other 00 codes get "1". Codes with no known prefix get
   * "2" whatever the name.
   */
  public static String marketOf(String stockCode, String stockName) {
    String market;
    if (stockCode.startsWith("60")) {
      market = "0";
    } else if (stockCode.startsWith("300")) {
      market = "1";
    } else if (stockCode.startsWith("002")) {
      market = "1";
    } else if (stockCode.startsWith("00")) {
      if (isIndexName(stockName)) {
        market = "0";
      } else {
        market = "1";
      }
    } else if (stockName.contains("板块")) {
      market = "2";
    } else {
      market = "2";
    }
    return market;
  }

  public static boolean isTradable(Stock stock) {
    boolean isTradable = false;
    String stockCode = stock.getStockCode();
    // Longer codes keep their last six characters, so "sh600000" is tested as "600000".
    if (stockCode.length() > 6) {
      stockCode = stockCode.substring(stockCode.length() - 6, stockCode.length());
    }
    if (stockCode.startsWith("60")) {
      isTradable = true;
    } else if (stockCode.startsWith("000")) {
      // A 000 code is tradable only when its name holds no index fragment.
      isTradable = isIndexName(stock.getStockName()) ? false : true;
    } else if (stockCode.startsWith("300")) {
      // Codes starting with 3008 or 3009 are excluded, and prefixes not listed leave the result
      // false.
      if (stockCode.startsWith("3008") || stockCode.startsWith("3009")) {
        isTradable = false;
      } else {
        isTradable = true;
      }
    } else if (stockCode.startsWith("002")) {
      isTradable = true;
    }
    return isTradable;
  }

  /**
   * Prepends zeros up to DEFAULT_STOCK_CODE_LENGTH, which is 7, so "1" becomes "0000001"; codes of
   * 7 or more characters come back unchanged because the loop count is zero or negative.
   */
  public static String padCode(String stockCode) {
    int length = stockCode.length();
    length = DEFAULT_STOCK_CODE_LENGTH - length;
    for (int i = 0; i < length; i++) {
      stockCode = "0" + stockCode;
    }
    return stockCode;
  }

  public static List getStockList() {
	  // Returns the shared list itself, so a caller's changes reach the app state.
	  return com.valravo.popclient.state.AppState.stockCodes;
  }

  public static boolean isFavorite(Stock stock) {
    if (AppState.cachedList.size() == 0)
      return false;
    // Membership is decided by Stock's equals through contains.
    return AppState.cachedList.contains(stock);
  }

  private static boolean isIndexName(String stockName) {
    boolean isIndexName = false;
    for (int i = 0; i < indexNames.length; i++) {
      // Stops at the first fragment found in the name.
      if (stockName.contains(indexNames[i])) {
        isIndexName = true;
        break;
      }
    }
    return isIndexName;
  }

  /**
   * Sorts in place, ascending by increase through StockComparator; isReverse turns the result into
   * descending order. The list is logged before and after.
   */
  public final void sortStocks(List stockList, boolean isReverse) {
    Log.d("temp", "==============before order==============");
    Log.d("temp", "stocks=" + stockList);
    Collections.sort(stockList, new StockComparator(this));
    if (isReverse)
      Collections.reverse(stockList);
    Log.d("temp", "==============after order==============");
    Log.d("temp", "stocks=" + stockList);
  }

  private static final int DEFAULT_STOCK_CODE_LENGTH = 7;

}
