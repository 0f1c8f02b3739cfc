/*
 * Sends message 1 to the Handler, then closes the popup through DialogUtil.dismissPopup. The
 * handler is not null-checked.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

/**
 * 发送消息1并关闭下拉窗体
 */
final class NotifyOneClickListener implements View.OnClickListener {
	private final DialogUtil dialogUtil;
	private final Handler handler;

	NotifyOneClickListener(DialogUtil dialogutil, Handler handler) {
		dialogUtil = dialogutil;
		this.handler = handler;
	}

	public final void onClick(View v) {
		handler.sendEmptyMessage(1);
		DialogUtil.dismissPopup(dialogUtil);
	}
}
