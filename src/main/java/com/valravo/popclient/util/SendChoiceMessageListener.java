/*
 * Confirm click that, if a Handler was given, sends a new Message carrying the StockRank as obj
 * and the radio state as what. It then dismisses DialogUtil's popupWindow whether or not a handler
 * exists.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;

import com.valravo.popclient.model.StockRank;

/**
 * 创建Message发送选择结果，然后关闭窗体
 */
final class SendChoiceMessageListener implements View.OnClickListener {
	private final DialogUtil dialogUtil;
	private final Handler handler;
	private final StockRank stockRank;
	private final RadioButton radio;

	SendChoiceMessageListener(DialogUtil dialogutil, Handler handler2, StockRank stockRank, RadioButton radiobutton2) {
		dialogUtil = dialogutil;
		handler = handler2;
		this.stockRank = stockRank;
		radio = radiobutton2;
	}

	public final void onClick(View v) {
		if (handler != null) {
			Message msg = new Message();
			msg.obj = stockRank;
			// what is 0 when the given radio button is checked and 1 otherwise; for example, an
			// unchecked radio sends what=1 with the same StockRank.
			msg.what = radio.isChecked() ? 0 : 1;
			handler.sendMessage(msg);
		}
		dialogUtil.popupWindow.dismiss();
	}
}
