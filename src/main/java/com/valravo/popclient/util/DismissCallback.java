/*
 * SoundClickListener callback whose doClick only dismisses the popupWindow of the stored
 * DialogUtil, which must be non-null at click time.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.ui.SoundClickListener;

/**
 * 窗体关闭事件回调
 */
final class DismissCallback extends SoundClickListener {
	private final DialogUtil dialogUtil;

	DismissCallback(DialogUtil dialogutil) {
		dialogUtil = dialogutil;
	}

	@Override
	public final void doClick() {
		dialogUtil.popupWindow.dismiss();
	}
}
