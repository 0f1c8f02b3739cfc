/*
 * Dismisses the dialog's popup first and then stops the given countdown; if popupWindow is null,
 * the dismiss throws and the timer keeps running.
 */
package com.valravo.popclient.util;

import android.view.View;

final class CancelTimerListener implements View.OnClickListener {

	final DialogUtil dialog;
	
	private final CountdownHelper.Countdown timer;

	CancelTimerListener(final DialogUtil dialog, final CountdownHelper.Countdown timer) {
		this.dialog = dialog;
		this.timer = timer;
	}

	@Override
	public final void onClick(final View view) {
		dialog.popupWindow.dismiss();
		timer.stop();
	}
}
