/*
 * Handles the reply to a trace request: it opens the followed user's room as a non-player, or
 * shows a toast explaining why it cannot.
 */
package com.valravo.popclient.adapter;

import android.content.Intent;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.game5000.CurrentRoomHolder;
import com.valravo.popclient.game5000.GameProceedingActivityII;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.state.Settings;

final class FollowTraceCallback implements ServerApi.ResultListener {
	
	final FollowTraceClickListener parent;
	
	FollowTraceCallback(FollowTraceClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onResultGot(Object result, int msgId) {
		Room room = (Room)result;
		parent.adapter.activity.hideLoading();
		// A room with an empty player list means the followed user is not in it, whatever msgId
		// says.
		if(room!=null && room.getPlayers().size()==0) {
			// 关注人不在房间
			String message = MyApp.getResources2().getString(R.string.follower_no_in_room);
			MyApp.showShortToast(message);
		}else{
			// Only 123 opens the room; 6 and any other code just show a toast.
			if(msgId==123) {
				Intent trace = new Intent(parent.adapter.activity, GameProceedingActivityII.class);
				trace.putExtra("roomId", room.getRoomId());
				trace.putExtra("saloonId", room.getSaloonId());
				trace.putExtra("joinMillis", -1);// 追踪的时候
				trace.putExtra("gameType", room.getGameType());
				trace.putExtra("moneyType", room.getTicketType());
				trace.putExtra("ticket", room.getTicketPrice());// 门票
				trace.putExtra("isPlayer", false);
				trace.putExtra("roomName", room.getName());
				trace.putExtra("userId", Settings.dataVersion);
				trace.putExtra("code", 0);
				// Stored in the static holder before startActivity is called, so the room object
				// is already set when GameProceedingActivityII starts.
				CurrentRoomHolder.currentRoom = room;
				parent.adapter.activity.startActivity(trace);
			}else if(msgId==6){
				// 不在房间
				String message = MyApp.getResources2().getString(R.string.follower_no_in_room);
				MyApp.showShortToast(message);
			}else{
				// Any other msgId is treated as a network problem.
				String message = MyApp.getResources2().getString(R.string.check_network_status);
				MyApp.showShortToast(message);
			}
		}
	}
}
