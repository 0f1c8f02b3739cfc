/*
 * Reads the CHANNEL meta-data value from the app's own manifest entry, falling back to the fixed
 * default name when the context is null, the key is absent or the package lookup fails.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取渠道号：manifest 中 application 的 meta-data "CHANNEL"，没有时为默认渠道
 */
public final class ChannelReader {

	private static ChannelReader instance;

	private static final String DEFAULT_CHANNEL = "popclient";

	public static ChannelReader getInstance() {
		if (instance == null) {
			instance = new ChannelReader();
		}
		return instance;
	}

	public String getChannel(Context context) {
		if (context == null) {
			return DEFAULT_CHANNEL;
		}
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
				// String.valueOf keeps meta-data that is not a string usable, e.g. an integer
				// value 12 becomes "12".
				return String.valueOf(info.metaData.get("CHANNEL"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return DEFAULT_CHANNEL;
	}
}
