/*
 * Reads screen size, device id, and network and Wi-Fi state from system services, and writes
 * results into Settings and AppState. The constructor replaces the shared instance, while
 * getInstance makes one with a null activity when none exists. Such an instance falls back to
 * MyApp.getContext() in the methods that take a context, but initScreenMetrics needs an instance
 * built with a real activity.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.model.PayChannel;
import com.valravo.popclient.state.Settings;

/**
 * 设备信息：屏幕尺寸、网络状态、MAC地址、IMEI，以及拨号
 */
public final class DeviceHelper {

	private static DeviceHelper instance;

	private final Activity activity;

	public DeviceHelper(Activity activity) {
		this.activity = activity;
		// Each new DeviceHelper becomes the one that getInstance returns.
		instance = this;
	}

	public static DeviceHelper getInstance() {
		if (instance == null) {
			instance = new DeviceHelper(null);
		}
		return instance;
	}

	/**
	 * Lets every method accept a null context.
	 */
	private static Context context(Context context) {
		return context != null ? context : MyApp.getContext();
	}

	/**
	 * 记录屏幕尺寸
	 */
	public void initScreenMetrics() {
		DisplayMetrics dm = new DisplayMetrics();
		// Uses activity directly, so this fails on an instance built without an activity.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		Settings.setScreenSize(dm.widthPixels, dm.heightPixels);
	}

	/**
	 * 收集设备信息（IMEI、机型）
	 */
	public void collectDeviceInfo() {
		String imei = null;
		try {
			// getDeviceId can throw, for example without the phone state permission; that is
			// logged and treated as no id.
			imei = ((TelephonyManager) context(activity).getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			MyApp.logDebug("device", "no imei: " + e);
		}
		// Falls back to Secure.ANDROID_ID when no telephony id came back or it is empty.
		if (imei == null || imei.length() == 0) {
			imei = Secure.getString(context(activity).getContentResolver(), Secure.ANDROID_ID);
		}
		// Each call builds a new PayChannel that replaces AppState.userInfo, with the device model
		// string as its nickname.
		PayChannel info = new PayChannel();
		info.setImei(imei);
		info.setNickname(Build.MODEL);
		AppState.userInfo = info;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context(context).getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// False when the service is missing or there is no active network.
		return info != null && info.isConnected();
	}

	public boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context(context).getSystemService(Context.CONNECTIVITY_SERVICE);
		// Asks for the Wi-Fi network type only, so a mobile data connection counts as not
		// connected.
		NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return info != null && info.isConnected();
	}

	/**
	 * 打开WIFI
	 * 
	 * @return WIFI是否已打开
	 */
	public boolean enableWifi() {
		WifiManager wm = (WifiManager) context(activity).getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (!wm.isWifiEnabled()) {
			// Turning Wi-Fi on is asynchronous, so the return value may still be false right after
			// the request.
			wm.setWifiEnabled(true);
		}
		return wm.isWifiEnabled();
	}

	/**
	 * MAC地址，去掉冒号；取不到时为""
	 */
	public String getMacAddress(Context context) {
		WifiManager wm = (WifiManager) context(context).getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		// Example: aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
		return mac == null ? "" : mac.replace(":", "");
	}

	public static void dial(Activity activity, String number) {
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
