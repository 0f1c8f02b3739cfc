/*
 * Sound-playing click callback that dismisses DialogUtil's popupWindow first and then, if a
 * Handler was given, sends it message 0.
 */
package com.valravo.popclient.util;

import android.os.Handler;

import com.valravo.popclient.ui.SoundClickListener;

/**
 * 窗体关闭事件回调
 */
final class DismissAndNotifyCallback extends SoundClickListener {
	private final DialogUtil dialogUtil;
	private final Handler handler;

	DismissAndNotifyCallback(DialogUtil dialogutil, Handler handler) {
		dialogUtil = dialogutil;
		this.handler = handler;
	}

	/**
	 * SoundClickListener calls doClick, and the popup is closed before the handler is notified.
	 */
	@Override
	public final void doClick() {
		dialogUtil.popupWindow.dismiss();
		if (handler != null)
			handler.sendEmptyMessage(0);
	}
}
