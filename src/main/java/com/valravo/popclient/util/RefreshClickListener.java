/*
 * Sends message 0 to the Handler, then closes the popup through DialogUtil.dismissPopup. The
 * handler is not null-checked.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

/**
 * 发送消息0并关闭下拉窗体
 */
final class RefreshClickListener implements View.OnClickListener {
	private final DialogUtil dialogUtil;
	private final Handler handler;

	RefreshClickListener(DialogUtil dialogutil, Handler handler) {
		dialogUtil = dialogutil;
		this.handler = handler;
	}

	public final void onClick(View v) {
		handler.sendEmptyMessage(0);
		DialogUtil.dismissPopup(dialogUtil);
	}
}
