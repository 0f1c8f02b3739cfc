/*
 * Holds one chart bar parsed from a comma-separated string: open, high, low and close prices, a
 * volume, and for minute bars an average price. setValue is the parser and fills the price and
 * volume fields. The three average-price and three average-volume levels are set separately and
 * only stored. markAsMinute changes how setValue reads its input, so it has to be called first.
 * isRising is worked out from close and open on each call rather than read from a stored flag.
 */
package com.valravo.popclient.model;

import android.util.Log;

import com.valravo.popclient.util.MathUtil;

import java.math.BigDecimal;

/**
 * 实体类_K线图数据
 */
public final class Candle {

	private String date;
	private String value;
	private double open;
	private double high;
	private double low;
	private double close;
	private double averagePrice;
	private double averPriceLevelI;
	private double averPriceLevelII;
	private double averPriceLevelIII;
	private double volumn;
	private double averVolumnLevelI;
	private double averVolumnLevelII;
	private double averVolumnLevelIII;
	private long amount;
	private double handRate;
	private boolean rising = false;
	/**
	 * False until markAsMinute is called; setValue reads the sixth field into averagePrice only
	 * when this is true at the time of the call.
	 */
	private boolean isMinute = false;

	public final String getDate() {
		return date;
	}

	public final void setAverPriceLevelI(double averPriceLevelI) {
		this.averPriceLevelI = averPriceLevelI;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final double getOpen() {
		return open;
	}

	public final void setAverPriceLevelII(double averPriceLevelII) {
		this.averPriceLevelII = averPriceLevelII;
	}
	
	/**
	 * Splits the raw string on commas and reads fields 0 to 3 as open, high, low and close. For
	 * example, "10.0,10.5,9.8,10.2,12000" gives open 10.0, high 10.5, low 9.8, close 10.2 and
	 * volume 12000.0. A bad number in the first four fields throws NumberFormatException out of
	 * this method, and fewer than five fields throws ArrayIndexOutOfBoundsException.
	 */
	public final void setValue(String value) {
		this.value = value;
		String [] valueArray = value.split(",");
		open = Double.valueOf(valueArray[0]);
		high = Double.valueOf(valueArray[1]);
		low = Double.valueOf(valueArray[2]);
		close = Double.valueOf(valueArray[3]);
		// Any NumberFormatException in this block, from the volume or from a minute bar's average
		// price, leaves volumn at 0. So a failing average price also discards a volume that was
		// already parsed.
		try {
			if (valueArray[4].contains("e")) {
				// 科学计数法的成交量先转为普通数字串
				// For example, "1.2e5" becomes "120000" and then 120000.0. Only a lowercase "e"
				// takes this branch; "1.2E5" goes to the else branch, where Double.valueOf also
				// accepts it.
				volumn = Double.valueOf(new BigDecimal(valueArray[4]).toPlainString());
			} else {
				volumn = Double.valueOf(valueArray[4]);
			}
			if (isMinute) {
				averagePrice = Double.valueOf(valueArray[5]);
				Log.d("kline", "averagePrice=" + averagePrice);
			}
		} catch (NumberFormatException e) {
			Log.e("kline", "解析量图柱时发生NumberFormatException异常！");
			volumn = 0;
		}
	}

	public final double getHigh() {
		return high;
	}

	public final void setAverPriceLevelIII(double averPriceLevelIII) {
		this.averPriceLevelIII = averPriceLevelIII;
	}

	public final void setAverVolumnLevelI(double averVolumnLevelI) {
		this.averVolumnLevelI = averVolumnLevelI;
	}

	public final double getLow() {
		return low;
	}

	public final void setAverVolumnLevelII(double averVolumnLevelII) {
		this.averVolumnLevelII = averVolumnLevelII;
	}

	public final double getClose() {
		return close;
	}

	public final void setAverVolumnLevelIII(double averVolumnLevelIII) {
		this.averVolumnLevelIII = averVolumnLevelIII;
	}

	public final double getAveragePrice() {
		return averagePrice;
	}
	
	public final double getVolumn() {
		return volumn;
	}
	
	/**
	 * Equal close and open counts as rising; with the example above, 10.2 >= 10.0 gives true.
	 */
	public final boolean isRising() {
		return close >= open;
	}
	
	public final void markAsMinute() {
		isMinute = true;
	}

	public final double getAverPriceLevelI() {
		return averPriceLevelI;
	}

	public final double getAverPriceLevelII() {
		return averPriceLevelII;
	}

	public final double getAverPriceLevelIII() {
		return averPriceLevelIII;
	}

	public final double getAverVolumnLevelI() {
		return averVolumnLevelI;
	}

	public final double getAverVolumnLevelII() {
		return averVolumnLevelII;
	}

	public final double getAverVolumnLevelIII() {
		return averVolumnLevelIII;
	}

	@Override
	public final String toString() {
		return "Candle [date=" + date + ", value=" + value + ", open=" + open
				+ ", high=" + high + ", low=" + low + ", close=" + close
				+ ", averagePrice=" + averagePrice + ", averPriceLevelI="
				+ averPriceLevelI + ", averPriceLevelII=" + averPriceLevelII
				+ ", averPriceLevelIII=" + averPriceLevelIII + ", volumn="
				+ volumn + ", averVolumnLevelI=" + averVolumnLevelI
				+ ", averVolumnLevelII=" + averVolumnLevelII
				+ ", averVolumnLevelIII=" + averVolumnLevelIII + ", amount="
				+ amount + ", handRate=" + handRate + ", rising=" + rising
				+ ", isMinute=" + isMinute + "]";
	}
	
}
