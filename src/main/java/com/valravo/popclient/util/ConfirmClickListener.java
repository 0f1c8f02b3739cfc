/*
 * On click, sends empty message 103 to the handler when one was given, plays the notice sound,
 * then dismisses the popup. A null handler skips only the message.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.view.View;

import com.valravo.popclient.R;

final class ConfirmClickListener implements View.OnClickListener {

	final DialogUtil dialog;

	private final Handler handler;

	ConfirmClickListener(final DialogUtil dialog, final Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public final void onClick(final View view) {
		if (handler != null)
			handler.sendEmptyMessage(103);
		
		SoundPlayer.playSound(R.raw.notice);
		
		dialog.popupWindow.dismiss();
	}

}
