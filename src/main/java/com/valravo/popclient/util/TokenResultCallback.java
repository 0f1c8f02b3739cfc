/*
 * Receives the chat config from ServerApi.fetchRongCloudChat and opens the RongIMClient connection
 * with its token. A 400 status starts a fresh login whose success repeats the whole connect.
 */
package com.valravo.popclient.util;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.RongCloudConfig;

import io.rong.imlib.RongIMClient;

final class TokenResultCallback implements ResultListener {

	private final ImConnector.ConnectListener listener;

	TokenResultCallback(ImConnector connector, ImConnector.ConnectListener listener) {
		this.owner = connector;
		this.listener = listener;
	}

	final ImConnector owner;

	@Override
	public void onResultGot(Object obj, int statusCode) {
		RongCloudConfig user = (RongCloudConfig) obj;
		// This check and the null check below are independent. A 400 reply that still carries a
		// config both starts a login and tries to connect.
		if (statusCode == 400) {
			LoginUtil.getInstance().login(new ConnectRetryCallback(this, listener));
		}
		if (user != null) {
			Log.e("RongCloud", "开始连接融云服务器");
			try {
				Preferences.getInstance()
						.putStringPreference("customer", "YOUR_RONGCLOUD_CUSTOMER_SERVICE_ID");
				// Connect outcomes go to RongConnectCallback. An exception thrown by connect is
				// printed and not retried.
				RongIMClient.connect(user.getToken(), new RongConnectCallback(this, user, listener));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
