/*
 * Dismisses the PopupWindow passed in through DialogUtil.dismissWindow; the DialogUtil argument is
 * not stored.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 关闭弹出窗体
 */
final class PopupDismissListener implements View.OnClickListener {
	private final PopupWindow popup;

	PopupDismissListener(DialogUtil dialogutil, PopupWindow popup) {
		this.popup = popup;
	}

	public void onClick(View v) {
		DialogUtil.dismissWindow(popup);
	}
}
