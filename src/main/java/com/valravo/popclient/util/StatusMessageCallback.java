/*
 * Click action run through SoundClickListener.doClick. It posts a new Message with what 1 to the
 * handler when one is set, then dismisses the dialog's popup.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.ui.SoundClickListener;

final class StatusMessageCallback extends SoundClickListener {

	final DialogUtil dialog;

	private final Handler handler;

	StatusMessageCallback(final DialogUtil dialog, final Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public final void doClick() {
		if (handler != null) {
			Message m = new Message();
			m.what = 1;

			handler.sendMessage(m);
		}

		dialog.popupWindow.dismiss();
	}

}
