/*
 * Cleanup run whenever the registration popup closes, by any route. It undoes what showRegister
 * set up: the SMS content observer and the running countdown.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {

	private final Context context;

	DismissListener(RegisterDialog dialog, Context context) {
		this.owner = dialog;
		this.context = context;
	}

	final RegisterDialog owner;

	@Override
	public void onDismiss() {
		// This pairs with registerContentObserver in RegisterDialog.registerSmsObserver. Each show
		// registers a new observer, so each dismiss must remove that one.
		context.getContentResolver().unregisterContentObserver(owner.smsObserver);
		owner.countdown.stop();
	}

}
