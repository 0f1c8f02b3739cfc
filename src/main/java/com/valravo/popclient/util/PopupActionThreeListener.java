/*
 * Sends message 3 to the Handler and dismisses the given PopupWindow through
 * DialogUtil.dismissWindow. With a null handler the tap does nothing, and the popup stays open.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 发送消息3并关闭弹出窗体
 */
final class PopupActionThreeListener implements View.OnClickListener {
	private final Handler handler;
	private final PopupWindow popup;

	PopupActionThreeListener(DialogUtil dialogutil, Handler handler, PopupWindow popup) {
		this.handler = handler;
		this.popup = popup;
	}

	public void onClick(View v) {
		if (handler != null) {
			handler.sendEmptyMessage(3);
			DialogUtil.dismissWindow(popup);
		}
	}
}
