/*
 * Handles the room-details reply for the game screen. On code 123 it stores the room and takes
 * over its player list. It then builds the list and instrument data, starts the countdown once,
 * sets the title and redraws. A 404 is silent, and other codes show a toast.
 */
package com.valravo.popclient.game5000;

import android.util.Log;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.data.ApiResponse;

/**
 * 获得房间信息的回调
 *
 */
final class RoomDetailsResultCallback implements ResultListener {

	final GameProceedingActivityII activity;
	
	RoomDetailsResultCallback( GameProceedingActivityII activity ) {
		
		this.activity = activity;
	}

	/**
	 * @see com.valravo.popclient.api.ServerApi.ResultListener#onResultGot(java.lang.Object, int)
	 */
	@Override
	public final void onResultGot(Object data, int handleCode) {
		final Room d = (Room)data;

		if (handleCode == 123) {

			Log.e("5000", "getRoomDetails:data=" + data);

			CurrentRoomHolder.currentRoom = d;

			// This replaces the activity's players list object, while PlayersResultCallback
			// refills the existing list in place.
			activity.players = d.getPlayers();

			GameProceedingActivityII.initPlayerList(activity);
			GameProceedingActivityII.setInstrumentData(activity);
			// The countdown starts only while initialized is false. This method never sets the
			// flag itself.
			if( !activity.initialized ) 
				GameProceedingActivityII.initCountdown(activity);
			((TextView) activity.findViewById(R.id.tvNavigationBasic)).setText(activity.roomName);

			CurrentRoomHolder.currentRoom = d;

			GameProceedingActivityII.redrawView(activity, d);

			activity.updateChatVisibility();

		} else if (404 == handleCode) {
			// 404时不提示错误
		} else {
			ApiResponse.showErrorToast(handleCode);
		}
	}
}
