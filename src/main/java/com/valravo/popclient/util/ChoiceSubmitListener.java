/*
 * Confirm button of a choice popup: turns whichever radio button is checked into a Handler message
 * code, then dismisses DialogUtil's popupWindow.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;

/**
 * 窗体的确定按钮响应，按选中项发送消息后关闭窗体
 */
final class ChoiceSubmitListener implements View.OnClickListener {
	private final DialogUtil dialogUtil;
	private final Handler handler;
	private final RadioButton secondRadio;
	private final RadioButton firstRadio;

	ChoiceSubmitListener(DialogUtil dialogutil, RadioButton radiobutton, Handler handler1, RadioButton radiobutton1) {
		dialogUtil = dialogutil;
		handler = handler1;
		secondRadio = radiobutton1;
		firstRadio = radiobutton;
	}

	public void onClick(View v) {
		// First radio checked sends 2, second checked sends 0, neither sends 1. The first wins if
		// both are checked, and the handler must be non-null.
		if (firstRadio.isChecked())
			handler.sendEmptyMessage(2);
		else if (secondRadio.isChecked())
			handler.sendEmptyMessage(0);
		else
			handler.sendEmptyMessage(1);
		dialogUtil.popupWindow.dismiss();
	}
}
