/*
 * Applies a KeyValue posted to this handler: its value becomes the ticket button text, and its key
 * goes to GameActivity.updateScore.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.model.KeyValue;

final class ScoreUpdateHandler extends Handler {
	final GameActivity activity;

	ScoreUpdateHandler(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages whose obj is null or not a KeyValue are dropped, so the cast below cannot fail.
		if ((msg.obj == null)
				|| (!(msg.obj instanceof KeyValue)))
			return;
		final KeyValue rs = (KeyValue) msg.obj;
		this.activity.ticketButton.setText(rs.getValue());
		GameActivity.updateScore(this.activity, rs.getKey());
	}
}
