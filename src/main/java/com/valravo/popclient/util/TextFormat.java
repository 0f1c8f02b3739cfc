/*
 * Formats numbers, dates and URLs as strings, and sets signed numbers on TextViews in theme
 * colors. Every method is static and independent, and the singleton instance holds no state. Zero
 * and positive values use themeColor1, and negative values use themeColor4.
 */
package com.valravo.popclient.util;

import android.util.Log;
import android.widget.TextView;

import com.valravo.popclient.state.ThemeColors;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public final class TextFormat {
	private static TextFormat instance = null;

	public static TextFormat getInstance() {
		if (instance == null) {
			instance = new TextFormat();
		}
		return instance;
	}

	public static String formatDouble(double data) {
		// Rounds to two decimals in the default locale, so 3.14159 gives "3.14".
		return String.format("%.2f", data);
	}

	public static String formatThreeDigits(int data) {
		// Pads with leading zeros to three characters: 7 gives "007" and 1234 stays "1234"; the
		// minus sign counts toward the length, so -5 gives "0-5".
		int length = (data + "").length();
		String result = "";
		if (length >= 3) {
			result = data + "";
		} else {
			result = data + "";
			for (int i = 0; i < (3 - length); i++) {
				result = "0" + result;
			}
		}
		return result;
	}

	public static String dropFirstWord(String caption) {
		Log.e("temp", "caption=" + caption);
		// The result starts with a space and joins the remaining words with no separator: "a b c"
		// gives " bc", and input without spaces gives " ".
		String result = " ";
		String[] results = caption.split(" ");
		for (int i = 1; i < results.length; i++) {
			result += results[i];
		}
		Log.e("temp", "result=" + result);
		return result;
	}

	public static String formatDate(String dateStr, String klineType) {
		Log.e("market", "dateStr=" + dateStr + ",klineType=" + klineType);
		String newDateStr = "MM/dd";
		try {
			// dateStr is read by position: characters 2–3 are the year, 4–5 the month, 6–7 the
			// day, 8–9 the hour and 10 onward the minute. Only the minute type is compared
			// case-insensitively. An unknown type returns the literal "MM/dd", while a too-short
			// string for a known type, or a null type, falls to "--/--".
			if ("minute".equals(klineType.toLowerCase())) {
				newDateStr = dateStr.substring(8, 10) + ":" + dateStr.substring(10);
			} else if ("min30".equals(klineType)) {
				newDateStr = dateStr.substring(6, 8) + "日" + dateStr.substring(8, 10) + ":" + dateStr.substring(10);
			} else if ("min60".equals(klineType)) {
				newDateStr = dateStr.substring(6, 8) + "日" + dateStr.substring(8, 10) + ":" + dateStr.substring(10);
			} else if ("day".equals(klineType)) {
				newDateStr = dateStr.substring(4, 6) + "月" + dateStr.substring(6, 8) + "日";
			} else if ("week".equals(klineType)) {
				newDateStr = dateStr.substring(4, 6) + "月" + dateStr.substring(6, 8) + "日";
			} else if ("month".equals(klineType)) {
				newDateStr = dateStr.substring(2, 4) + "年" + dateStr.substring(4, 6) + "月";
			}
		} catch (Exception e) {
			newDateStr = "--/--";
			e.printStackTrace();
		}
		return newDateStr;
	}

	public static String buildUrl(String url, HashMap params) {
		// Appends key=value pairs joined by & after "?", in map iteration order, with values
		// inserted as given; substring(1) strips the leading &, so an empty map throws
		// StringIndexOutOfBoundsException.
		url += "?";
		String paraStr = "";
		Iterator ite = params.keySet().iterator();
		while (ite.hasNext()) {
			String key = (String) ite.next();
			String value = (String) params.get(key);
			paraStr += "&" + key + "=" + value;
		}
		paraStr = paraStr.substring(1);
		return url + paraStr;
	}

	/**
	 * Works like the map form, but keeps list order and reads NameValuePair names and values.
	 */
	public static String buildUrl(String url, List params) {
		url += "?";
		String paraStr = "";
		Iterator ite = params.iterator();
		while (ite.hasNext()) {
			NameValuePair np = (NameValuePair) ite.next();
			paraStr += "&" + np.getName() + "=" + np.getValue();
		}
		paraStr = paraStr.substring(1);
		return url + paraStr;
	}

	public static String buildUrl(String url, Map params) {
		url += "?";
		String paraStr = "";
		Iterator ite = params.keySet().iterator();
		while (ite.hasNext()) {
			String key = (String) ite.next();
			String value = (String) params.get(key);
			paraStr += "&" + key + "=" + value;
		}
		paraStr = paraStr.substring(1);
		return url + paraStr;
	}

	public static void setColoredDouble(TextView textview, double d) {
		String s = formatDouble(d);
		// Zero takes the positive color; -0.001 shows "-0.00" yet takes the negative color,
		// because the test uses d and not the formatted text.
		if (d >= 0) {
			textview.setText(s);
			textview.setTextColor(ThemeColors.themeColor1);
		} else {
			textview.setText(s);
			textview.setTextColor(ThemeColors.themeColor4);
		}
	}

	public static void setColoredLong(TextView textview, long l) {
		textview.setText(l + "");
		if (l >= 0) {
			textview.setTextColor(ThemeColors.themeColor1);
		} else {
			textview.setTextColor(ThemeColors.themeColor4);
		}
	}

	public static void setColoredLongText(TextView textview, long l) {
		String s = l + "";
		if (l >= 0) {
			textview.setText(s);
			textview.setTextColor(ThemeColors.themeColor1);
		} else {
			textview.setText(s);
			textview.setTextColor(ThemeColors.themeColor4);
		}
	}

	public static boolean isEmpty(String str) {
		// The literal text "null" also counts as empty, while whitespace does not.
		if (str == null || str.equals("") || "null".equals(str)) {
			return true;
		}
		return false;
	}

}
