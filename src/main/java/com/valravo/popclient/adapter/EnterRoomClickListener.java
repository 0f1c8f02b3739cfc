/*
 * Starts the game screen for a room when its enter button is tapped. It forwards the room's game
 * type and join time to whichever of the two activity types hosts the RoomAdapter.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.data.RoomMode;
import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.game5000.RoomListActivity;
import com.valravo.popclient.model.Room;

final class EnterRoomClickListener implements View.OnClickListener {
	EnterRoomClickListener(RoomAdapter owner, Room room){
		this.owner = owner;
		this.room = room;
	}

    @Override
    public final void onClick(View v) {
		// Under any other host activity the tap does nothing.
		if ((this.owner.activity instanceof RoomListActivity)) {
			((RoomListActivity) this.owner.activity)
					.startGameActivity(this.room, this.room.getGameType(), this.room.getJoinTimeMillis(), true, RoomMode.value, "");
		} else if ((this.owner.activity instanceof GameActivity)) {
			((GameActivity) this.owner.activity)
					.startGameActivity(this.room, this.room.getGameType(), this.room.getJoinTimeMillis(), true, RoomMode.value, "");
		}
	}

	final RoomAdapter owner;
	private final Room room;
}
