/*
 * Writes UserInfo fields to private shared preferences under fixed keys and reads them back,
 * joining the friends set into one comma-separated string. loadUser always builds a new object and
 * fills any field never saved with a default.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.UserInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the local copy of the user's profile in the "UserPreferences" file.
 */
public final class UserPrefs {
	private static UserPrefs instance = null;

	public static UserPrefs getInstance() {
		if (instance == null) {
			instance = new UserPrefs();
		}
		return instance;
	}

	private static SharedPreferences prefs() {
		return MyApp.getContext().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
	}

	/** Never null; friends is never null. */
	public static UserInfo loadUser() {
		SharedPreferences p = prefs();
		UserInfo user = new UserInfo();
		user.setId(p.getLong("id", 0));
		// The unset-nickname resource string is the name returned when none was saved.
		user.setName(p.getString("name", MyApp.getResources2().getString(R.string.unset_nicename)));
		user.setImgId(p.getInt("imgId", 0));
		user.setSignature(p.getString("signature", ""));
		user.setLevel(p.getInt("level", 0));
		// The vip flag is kept under the key autoLogin in both load and save, so the two must
		// change together.
		user.setVip(p.getBoolean("autoLogin", false));
		user.setOnline(p.getBoolean("online", false));
		Set<String> friends = new HashSet<String>();
		String joined = p.getString("friends", "");
		if (!TextUtils.isEmpty(joined)) {
			// Example: "a,b,a" gives the set {a, b}; a friend name containing a comma would come
			// back split into two.
			for (String f : joined.split(",")) {
				friends.add(f);
			}
		}
		user.setFriends(friends);
		return user;
	}

	public static void saveUser(UserInfo user) {
		StringBuilder friends = new StringBuilder();
		if (user.getFriends() != null) {
			for (Object f : user.getFriends()) {
				// No separator before the first entry, so a set of x and y is saved as "x,y" in
				// the set's iteration order.
				friends.append(friends.length() == 0 ? "" : ",").append(f);
			}
		}
		prefs().edit().putLong("id", user.getId()).putString("name", user.getName())
				.putInt("imgId", user.getImgId()).putString("signature", user.getSignature())
				.putInt("level", user.getLevel()).putBoolean("autoLogin", user.isVip())
				.putBoolean("online", user.isOnline()).putString("friends", friends.toString())
				.commit();
	}
}
