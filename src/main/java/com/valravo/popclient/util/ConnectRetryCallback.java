/*
 * Login callback used when the chat-config fetch returns status 400. After a successful login it
 * restarts ImConnector.connect with the same listener. A failed login ends the attempt silently.
 */
package com.valravo.popclient.util;

final class ConnectRetryCallback implements LoginUtil.LoginCallback {
	ConnectRetryCallback(TokenResultCallback callback, ImConnector.ConnectListener listener) {
		this.owner = callback;
		this.listener = listener;
	}

	final TokenResultCallback owner;
	private final ImConnector.ConnectListener listener;

	@Override
	public void onLoginFinished(boolean success) {
		if (success)
			owner.owner.connect(listener);
	}

}
