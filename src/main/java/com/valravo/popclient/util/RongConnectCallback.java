/*
 * Outcome handler for a chat client connection attempt. Success stores the config and notifies the
 * listener. Errors trigger a full reconnect through ImConnector while the shared failure count
 * allows it. A bad token is only logged.
 */
package com.valravo.popclient.util;

import android.util.Log;

import com.valravo.popclient.model.RongCloudConfig;
import com.valravo.popclient.state.MissionUtil;

import io.rong.imlib.RongIMClient;

final class RongConnectCallback extends RongIMClient.ConnectCallback {
	RongConnectCallback(TokenResultCallback callback, RongCloudConfig user,
			ImConnector.ConnectListener listener) {
		this.owner = callback;
		this.user = user;
		this.listener = listener;
	}

	final TokenResultCallback owner;
	private final RongCloudConfig user;
	private final ImConnector.ConnectListener listener;

	@Override
	public void onError(RongIMClient.ErrorCode errorCode) {
		Log.e("RongCloud", "融云实例化失败！！！" + " ErrorCode = " + errorCode);
		ImConnector connector = owner.owner;
		// The count increments before the check. Errors 1 through 5 each reconnect, and the sixth
		// error stops, so there is the first try plus five retries. Each retry fetches the config
		// again through connect.
		connector.failureCount = connector.failureCount + 1;
		// retry at most five times
		if (owner.owner.failureCount <= 5)
			owner.owner.connect(listener);
	}

	@Override
	public void onSuccess(Object userId) {
		Log.e("RongCloud", "融云实例化成功_ userId = " + ((String) userId));
		// The config is stored before the listener is told, so onConnected code can read
		// MissionUtil.missionInfo.
		MissionUtil.missionInfo = user;
		if (listener != null)
			listener.onConnected();
	}

	@Override
	public void onTokenIncorrect() {
		// No retry happens here, and the listener is not called.
		Log.e("RongCloud", "融云token错误！！！");
	}
}
