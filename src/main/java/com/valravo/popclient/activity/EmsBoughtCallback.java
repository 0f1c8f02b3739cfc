/*
 * Stores the Boolean reply as the secret preference emsBought, so each reply overwrites the
 * earlier value with exactly true or false.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.util.Preferences;

final class EmsBoughtCallback implements ServerApi.ResultListener {
	final MainActivity activity;

	EmsBoughtCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResultGot(Object bought, int method) {
		Boolean boughtEms = (Boolean) bought;
		if (boughtEms)			
			Preferences.getInstance().putSecretBoolean2("emsBought", true);
		else
			Preferences.getInstance().putSecretBoolean2("emsBought", false);
	}
}
