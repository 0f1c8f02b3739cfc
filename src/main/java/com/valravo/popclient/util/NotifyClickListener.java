/*
 * Only sends message 0 to the Handler when one was given; the DialogUtil argument is not stored.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

/**
 * 点击时通知Handler
 */
final class NotifyClickListener implements View.OnClickListener {
	private final Handler handler;

	NotifyClickListener(DialogUtil dialogutil, Handler handler) {
		this.handler = handler;
	}

	public final void onClick(View v) {
		if (handler != null)
			handler.sendEmptyMessage(0);
	}
}
