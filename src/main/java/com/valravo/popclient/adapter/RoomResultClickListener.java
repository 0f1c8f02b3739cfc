/*
 * Handles a finished room's result button: in RoomListActivity it joins the room by id, in
 * GameActivity it checks the room's status, and under any other host it does nothing.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.game5000.GameActivity;
import com.valravo.popclient.game5000.RoomListActivity;
import com.valravo.popclient.model.Room;

final class RoomResultClickListener implements View.OnClickListener {
	RoomResultClickListener(RoomAdapter owner, Room room){
		this.owner = owner;
		this.room = room;
	}

    @Override
    public final void onClick(View v) {
		if ((this.owner.activity instanceof RoomListActivity)) {
			((RoomListActivity) this.owner.activity).joinRoomById(room
					.getRoomId());
		} else if ((this.owner.activity instanceof GameActivity)) {
			((GameActivity) this.owner.activity).checkRoomStatus(this.room
					.getRoomId());
		}
	}
	
	final RoomAdapter owner;
	private final Room room;
}
