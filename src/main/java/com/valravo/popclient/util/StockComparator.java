/*
 * Orders Stock objects ascending by increase, using the compareTo of whatever getIncrease returns.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.model.Stock;

import java.util.Comparator;

final class StockComparator implements Comparator{

  /**
   * Holds the StockCodes instance that sortStocks passes in.
   */
  final StockCodes outer;

  StockComparator(StockCodes stockCodes)
  {
       outer = stockCodes;
  }

  @Override
  public final int compare(Object first, Object second)
  {
  	Stock st1 = (Stock)first;
  	Stock st2 = (Stock)second;
  	return st1.getIncrease().compareTo(st2.getIncrease());
  }
}
