/*
 * Static helpers over three SharedPreferences files, chosen by a type number. Methods without a
 * type argument are fixed to one file: floats go to the game-result file, and int, long, string
 * and secret values go to the application file. The secret variants store values as AES-encrypted
 * strings through AesCrypto. Every write uses commit, which writes synchronously.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valravo.popclient.MyApp;

public final class Preferences {
	private static Preferences instance = null;

	public static float getFloatPreference(String key) {
		// A missing key returns -1.0, so callers cannot tell a stored -1.0 from an absent one.
		return getPreferences(2).getFloat(key, -1.0F);
	}

	public static int getIntPreference(int type, String key, int defaultValue) {
		return getPreferences(type).getInt(key, defaultValue);
	}

	// 0: user, 2: game result, anything else: application preferences
	private static SharedPreferences getPreferences(int type) {
		return type == 0 ? MyApp.getContext().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE)
				: type == 2 ? MyApp.getContext().getSharedPreferences("GameResultPreferences", Context.MODE_PRIVATE)
						: MyApp.getContext().getSharedPreferences("ApplicationPreferences", Context.MODE_PRIVATE);
	}

	public static Preferences getInstance() {
		if (instance == null) {
			instance = new Preferences();
		}
		return instance;
	}

	public static String getStringPreference(int type, String key, String defaultValue) {
		return getPreferences(type).getString(key, defaultValue);
	}

	public static void putBooleanPreference(int type, String key, boolean value) {
		SharedPreferences.Editor editor = getPreferences(type).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void putSecretBoolean2(String key, boolean value) {
		try {
			SharedPreferences.Editor editor = getPreferences(1).edit();
			// The plain text stored is the key joined with the value. For key "isMember" and true,
			// the string "isMembertrue" is encrypted. getSecretBoolean2 checks for exactly this
			// form.
			editor.putString(
					key,
					AesCrypto.encrypt("money020",
							key + value));
			editor.commit();
		} catch (Exception e) {
			Log.e("popError", "exception occured while putSecretBoolean(" + key
					+ "," + value + "):e=" + e);
			e.printStackTrace();
		}
	}

	public static void putFloatPreference(String key, float value) {
		SharedPreferences.Editor editor = getPreferences(2).edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public static void putIntPreference(String key, int value) {
		SharedPreferences.Editor editor = getPreferences(1).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static void putLongPreference(String key, long value) {
		SharedPreferences.Editor editor = getPreferences(1).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static void putStringPreference(String key, String value) {
		SharedPreferences.Editor editor = getPreferences(1).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void putSecretString2(String key, String value) {
		try {
			SharedPreferences.Editor editor = getPreferences(1).edit();
			editor.putString(key,
					AesCrypto.encrypt("money020", value));
			editor.commit();
		} catch (Exception e) {
			Log.e("popError", "exception occured while putSecretString(" + key
					+ "):e=" + e);
			e.printStackTrace();
		}
	}

	public static long getLongPreference(String key) {
		// A missing key returns -1.
		return getPreferences(1).getLong(key, -1L);
	}

	public static void clearPreferences() {
		Log.e("preferences", "clearSP()...");
		// The MAC address is read before the clear so it survives. Only the application (1) and
		// user (0) files are cleared, and the game-result file (2) is left as is.
		String macAddress = getStringPreference(1, "macAddress", "");
		SharedPreferences preferences = getPreferences(1);
		SharedPreferences.Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
		editor = getPreferences(0).edit();
		editor.clear();
		editor.commit();
		Log.e("preferences", "sp cleared!");
		Log.e("preferences",
				"sp.contains(Preferences.APPLICATION_KEY_MAC)="
						+ preferences
								.contains("macAddress"));

		AppUpdater.getInstance();
		// After the clear, only the current version name and the saved MAC address are written
		// back to the application file.
		putStringPreference("version",
				AppUpdater.getCurrentVersionName());
		putStringPreference("macAddress", macAddress);
	}

	public static String getSecretString2(String key, String defaultValue) {
		String returnValue = defaultValue;
		try {
			// When the key is missing, the encrypted default is decrypted straight back, so
			// defaultValue comes out. If encryption or decryption throws, defaultValue is also
			// returned.
			returnValue = AesCrypto.decrypt("money020", getPreferences(1).getString(key,
					AesCrypto.encrypt("money020", defaultValue)));
		} catch (Exception e) {
			Log.e("popError", "exception occured while getSecretString(" + key + "," + defaultValue + "):e=" + e);
			e.printStackTrace();
		}
		return returnValue;
	}

	public static boolean getSecretBoolean2(String key, boolean defaultValue) {
		// This starts false rather than at defaultValue, so any decryption failure yields false
		// even when the default is true.
		boolean returnValue = false;
		try {
			// The stored text is compared with key + "true". For key "isMember", only a stored
			// "isMembertrue" returns true. A missing key falls back to the encrypted key +
			// defaultValue, so the default is honoured.
			if (AesCrypto.decrypt(
					"money020",
					getPreferences(1).getString(key, AesCrypto.encrypt("money020", key + defaultValue)))
					.equals(key + "true"))
				returnValue = true;
		} catch (Exception e) {
			Log.e("popError", "exception occured while getSecretBoolean(" + key + "," + defaultValue + "):e=" + e);
			e.printStackTrace();
		}
		return returnValue;
	}

	public static boolean getBooleanPreference(int type, String key, boolean defaultValue) {
		return getPreferences(type).getBoolean(key, defaultValue);
	}
}
