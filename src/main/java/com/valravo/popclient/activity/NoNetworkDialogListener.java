/*
 * Handler that reacts to every message the same way, whatever its what or data, by calling
 * HomeActivity.openNetworkSettings for the stored activity.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 无网络弹出框的按钮：打开网络设置
 */
final class NoNetworkDialogListener extends Handler {
	final HomeActivity activity;

	NoNetworkDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		HomeActivity.openNetworkSettings(activity);
	}
}
