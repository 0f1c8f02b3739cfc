/*
 * Dismisses DialogUtil's popupWindow only when it exists and is showing, so a tap before it is
 * created or after it is closed does nothing.
 */
package com.valravo.popclient.util;

import android.view.View;

/**
 * 处理“隐藏窗体”事件，当隐藏的窗体处于显示时才隐藏
 */
final class DismissIfShowingListener implements View.OnClickListener {
	private final DialogUtil dialogUtil;

	DismissIfShowingListener(DialogUtil dialogutil) {
		dialogUtil = dialogutil;
	}

	public final void onClick(View v) {
		if (dialogUtil.popupWindow != null && dialogUtil.popupWindow.isShowing())
			dialogUtil.popupWindow.dismiss();
	}
}
