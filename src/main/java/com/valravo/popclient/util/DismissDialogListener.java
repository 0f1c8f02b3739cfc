/*
 * Dismisses the stored DialogUtil's popupWindow on every tap, with no null or showing check.
 */
package com.valravo.popclient.util;

import android.view.View;

/**
 * 对窗体点击取消响应
 */
final class DismissDialogListener implements View.OnClickListener {
	private final DialogUtil dialogUtil;

	DismissDialogListener(DialogUtil dialogutil) {
		dialogUtil = dialogutil;
	}

	public final void onClick(View v) {
		dialogUtil.popupWindow.dismiss();
	}
}
