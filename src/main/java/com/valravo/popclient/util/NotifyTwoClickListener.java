/*
 * Sends message 2 to the Handler, then closes the popup through DialogUtil.dismissPopup. The
 * handler is not null-checked.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

/**
 * 发送消息2并关闭下拉窗体
 */
final class NotifyTwoClickListener implements View.OnClickListener {
	private final DialogUtil dialogUtil;
	private final Handler handler;

	NotifyTwoClickListener(DialogUtil dialogutil, Handler handler) {
		dialogUtil = dialogutil;
		this.handler = handler;
	}

	public final void onClick(View v) {
		handler.sendEmptyMessage(2);
		DialogUtil.dismissPopup(dialogUtil);
	}
}
