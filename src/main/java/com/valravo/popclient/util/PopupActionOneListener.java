/*
 * Sends message 1 to the Handler, then dismisses the given PopupWindow through
 * DialogUtil.dismissWindow. The handler is not null-checked.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 发送消息1并关闭弹出窗体
 */
final class PopupActionOneListener implements View.OnClickListener {
	private final Handler handler;
	private final PopupWindow popup;

	PopupActionOneListener(DialogUtil dialogutil, Handler handler, PopupWindow popup) {
		this.handler = handler;
		this.popup = popup;
	}

	public void onClick(View v) {
		handler.sendEmptyMessage(1);
		DialogUtil.dismissWindow(popup);
	}
}
