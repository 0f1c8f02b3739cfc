/*
 * Handler that VersionUpdateHandler gives to the update dialog; its handleMessage body is empty,
 * so messages sent to it have no effect.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;

final class UpdateDialogHandler extends Handler {
	final VersionUpdateHandler owner;

	UpdateDialogHandler(VersionUpdateHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
	}
}
