/*
 * Lazily created singleton that starts a chat connection by fetching the chat config from
 * ServerApi. TokenResultCallback and RongConnectCallback carry the result onward and may call
 * connect again.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.api.ServerApi;

public final class ImConnector {

	public static ImConnector getInstance() {
		if (instance == null)
			instance = new ImConnector();
		return instance;
	}

	private static ImConnector instance = null;
	/**
	 * This is shared across all connect attempts. RongConnectCallback.onError increments it and
	 * stops retrying once it passes 5.
	 */
	int failureCount = 0;

	public void connect(ConnectListener connListener) {
		ServerApi.getInstance().fetchRongCloudChat(new TokenResultCallback(this, connListener));
	}

	public static abstract interface ConnectListener {
		public abstract void onConnected();
	}
}
