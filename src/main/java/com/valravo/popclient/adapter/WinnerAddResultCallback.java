/*
 * Handles the follow request's reply for one winner row.
 */
package com.valravo.popclient.adapter;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.Player;

final class WinnerAddResultCallback implements ServerApi.ResultListener {
	private final int position;
	final WinnerAddClickListener listener;

	WinnerAddResultCallback(WinnerAddClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onResultGot(Object resultObj, int requestId) {
		ApiResponse2 resp = (ApiResponse2) resultObj;

		// onAfterAdd runs on every reply, including a null one, before the result is checked.
		if (listener.adapter.listener != null) {
			listener.adapter.listener.onAfterAdd();
		}

		// Only a non-null reply with code 2 gives the player at the captured position money type
		// 1, which makes getView show the disabled button for that player.
		if (resp != null && resp.getCode() == 2) {
			listener.adapter.notifyDataSetChanged();
			((Player) listener.adapter.winners.get(position)).setMoneyType(1);
		}
	}
}
