/*
 * Dismisses the stored DialogUtil's popupWindow on every tap, with no null or showing check.
 */
package com.valravo.popclient.util;

import android.view.View;

/**
 * 取消窗体事件侦听
 */
final class DismissOnClickListener implements View.OnClickListener {
	private final DialogUtil dialogUtil;

	DismissOnClickListener(DialogUtil dialogutil) {
		dialogUtil = dialogutil;
	}

	@Override
	public final void onClick(View v) {
		dialogUtil.popupWindow.dismiss();
	}
}
