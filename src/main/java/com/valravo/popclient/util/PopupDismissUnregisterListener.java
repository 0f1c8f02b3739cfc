/*
 * Dismiss hook for a popup: when it closes, it unregisters the SmsObserver from the context's
 * content resolver and stops the countdown. Neither then outlives the popup.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.widget.PopupWindow;

import com.valravo.popclient.state.SmsObserver;

final class PopupDismissUnregisterListener implements PopupWindow.OnDismissListener {

	final DialogUtil dialog;
	
	private final Context context;
	private final SmsObserver observer;
	private final CountdownHelper.Countdown timer;

	PopupDismissUnregisterListener(DialogUtil dialog, Context context, SmsObserver observer,
			CountdownHelper.Countdown timer) {
		this.dialog = dialog;
		this.context = context;
		this.observer = observer;
		this.timer = timer;
	}

	@Override
	public void onDismiss() {
		context.getContentResolver().unregisterContentObserver(observer);
		timer.stop();
	}

}
