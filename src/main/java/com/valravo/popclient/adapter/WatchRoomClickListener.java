/*
 * Handles the watch button of a room row. For an empty room it only shows a short toast.
 * Otherwise, when the adapter's activity is a RoomListActivity or a GameActivity, that activity
 * starts the game screen for the room and its game type.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.game5000.RoomListActivity;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.state.Settings;

final class WatchRoomClickListener
implements View.OnClickListener {
    
    private final Room room;
    RoomAdapter2 adapter;
    
    WatchRoomClickListener(RoomAdapter2 adapter, Room room) {
        this.adapter = adapter;
        this.room = room;
    }
    
    public final void onClick(View v) {
    	// Both start calls pass the same fixed arguments: -1, false, Settings.dataVersion and an
    	// empty string. With any other activity type, a click on a room that has players does
    	// nothing.
    	if (room.getCurrentPlayersCount() == 0) {
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.look_empty_game));
		} else if (adapter.activity instanceof RoomListActivity) {
			((RoomListActivity)adapter.activity).startGameActivity(room, room.getGameType(), -1, false, Settings.dataVersion, "");
		} else if (adapter.activity instanceof GameActivity) {
			((GameActivity)adapter.activity).startGameActivity(room, room.getGameType(), -1, false, Settings.dataVersion, "");
		}
    }
}
