/*
 * Handles the server's reply to a player request. It always hides the player loading layout. On
 * code 123 it stores the room, redraws the screen and refills the player list. Other codes only
 * show an error toast.
 */
package com.valravo.popclient.game5000;

import android.util.Log;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.data.ApiResponse;
import com.valravo.popclient.util.AnimationHelper;

/**
 * 获得玩家信息后的回调
 *
 */
final class PlayersResultCallback implements ResultListener {

	final GameProceedingActivityII activity;
	/**
	 * When true, a successful reply also jumps the list to its first row and reselects the current
	 * player.
	 */
	private final boolean scrollToTop;
	
	PlayersResultCallback(GameProceedingActivityII activity, boolean scrollToTop) {
		this.activity = activity;
		this.scrollToTop = scrollToTop;
	}

	@Override
	public final void onResultGot(Object data, int handleCode) {
		// The cast runs before the code check, so the payload must be a Room or null even when the
		// reply is an error.
		final Room d = (Room)data;

		AnimationHelper.getInstance().hideLayout(activity.playerLoadingLayout);

		if (handleCode == 123) {

			Log.i("5000", "activity got players:" +String.valueOf(activity.players)); 

			CurrentRoomHolder.currentRoom = d;
			GameProceedingActivityII.redrawView(activity, d);
			// The list is cleared and refilled in place, so the adapter keeps the same list object
			// and notifyDataSetChanged is enough.
			activity.players.clear();
			activity.players.addAll(d.getPlayers());
			activity.playerAdapter.notifyDataSetChanged();

			if (scrollToTop) {
				activity.playerListView.setSelection(0);
				activity.selectCurrentPlayer();
			}

		} else {
			ApiResponse.showErrorToast(handleCode);
		}
	}
}
