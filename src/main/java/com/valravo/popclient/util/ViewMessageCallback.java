/*
 * doClick override that, when a handler is set, posts a Message with what 0 and the stored view as
 * obj, so the receiver can tell which view fired. The dialog's popup is dismissed afterwards in
 * every case.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.ui.SoundClickListener;

final class ViewMessageCallback extends SoundClickListener {

	final DialogUtil dialog;

	private final View view;
	private final Handler handler;

	ViewMessageCallback(final DialogUtil dialog, final Handler handler, final View view) {
		this.dialog = dialog;
		this.handler = handler;
		this.view = view;
	}

	@Override
	public final void doClick() {
		if (handler != null) {
			Message m = new Message();
			m.what = 0;
			m.obj = view;
			handler.sendMessage(m);
		}

		dialog.popupWindow.dismiss();
	}

}
