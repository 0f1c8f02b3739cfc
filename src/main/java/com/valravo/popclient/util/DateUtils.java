/*
 * Static helpers that build a new SimpleDateFormat on each call, in the CHINA locale and the
 * device time zone, plus day arithmetic on a fixed 24-hour constant; getInstance only returns a
 * lazily made object.
 */
package com.valravo.popclient.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and day bounds. Called both statically and on the instance.
 */
public final class DateUtils {
	private static DateUtils instance = null;
	private static final long DAY = 24L * 60 * 60 * 1000;

	public static DateUtils getInstance() {
		if (instance == null) {
			instance = new DateUtils();
		}
		return instance;
	}

	public static String formatDate(String pattern, long millis) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}

	/** Millis of the date, or 0 when it does not parse. */
	public static long parseDate(String pattern, String date) {
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
		} catch (ParseException e) {
			// A failed parse gives 0, so convertDate then formats the epoch start instead of
			// throwing.
			return 0;
		}
	}

	public static long parseDate(String date) {
		return parseDate("yyyy-MM-dd HH:mm:ss", date);
	}

	public static String convertDate(String date, String fromPattern, String toPattern) {
		return formatDate(toPattern, parseDate(fromPattern, date));
	}

	public static long startOfToday() {
		// Uses the current day in the device's default time zone.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public static long endOfToday() {
		// Start of today plus 86399999 ms.
		return startOfToday() + DAY - 1;
	}

	/** Whole days left until the given date, e.g. "3天". */
	public static String formatDaysFromNow(long millis) {
		return formatDaysLeft(millis - System.currentTimeMillis());
	}

	public static String formatDaysLeft(long durationMillis) {
		// Rounds up to whole days: 1 ms gives 1天, exactly two days gives 2天, and zero or negative
		// durations give 0天.
		return Math.max(0, (durationMillis + DAY - 1) / DAY) + "天";
	}

	/** Time left until the date: days, hours and minutes. */
	public static String formatCountdown(long expireMillis) {
		long left = Math.max(0, expireMillis - System.currentTimeMillis());
		// Rounds down: 1 day, 2 hours and 30.5 minutes left gives 1天2小时30分, and a date already
		// past gives 0天0小时0分.
		return left / DAY + "天" + left % DAY / 3600000 + "小时" + left % 3600000 / 60000 + "分";
	}

	/** Hours, minutes and seconds, e.g. "01:02:03". */
	public static String formatDuration(long millis) {
		// Negative input becomes 0; e.g. 3723000 ms gives 01:02:03, and the hours do not wrap at
		// 24.
		long s = Math.max(0, millis) / 1000;
		return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
	}
}
