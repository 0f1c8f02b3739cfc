/*
 * Starts following the player at a captured list position when that row's add button is tapped,
 * and notifies the adapter's callback first.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.api.ThumbApi;
import com.valravo.popclient.model.Player;

final class WinnerAddClickListener implements View.OnClickListener {
	private final int position;
	final WinnerAdapter adapter;

	WinnerAddClickListener(WinnerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onBeforeAdd();
		}
		// Sends the player's id, and WinnerAddResultCallback gets the same position so it can
		// update that player.
		ThumbApi.getInstance().followMaster(
				((Player) adapter.winners.get(position)).getId(),
				new WinnerAddResultCallback(this, position));
	}
}
