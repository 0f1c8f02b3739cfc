/*
 * Sends message 0 to an optional Handler, then dismisses DialogUtil's popupWindow; a null handler
 * only skips the message.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

/**
 * 通知Handler后关闭窗体
 */
final class ConfirmDismissListener implements View.OnClickListener {
	private final DialogUtil dialogUtil;
	private final Handler handler;

	ConfirmDismissListener(DialogUtil dialogutil, Handler handler) {
		dialogUtil = dialogutil;
		this.handler = handler;
	}

	public final void onClick(View v) {
		if (handler != null)
			handler.sendEmptyMessage(0);
		dialogUtil.popupWindow.dismiss();
	}
}
