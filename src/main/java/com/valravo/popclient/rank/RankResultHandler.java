/*
 * Given to AnimationHelper.scaleOutAndNotify by RankResultCallback. Any message it receives makes
 * the activity's adapter call notifyDataSetChanged.
 */
package com.valravo.popclient.rank;

import android.os.Handler;
import android.os.Message;

final class RankResultHandler extends Handler {

	final RankResultCallback callback;

	RankResultHandler(RankResultCallback rankresultcallback) {
		callback = rankresultcallback;
	}

	@Override
	public final void handleMessage(Message message) {
		callback.activity.adapter.notifyDataSetChanged();
	}
}
