/*
 * Lists game rooms with name, start time, ticket price and type, and state text, for either
 * RoomListActivity or GameActivity as host. The state text picks the row's button: a finished room
 * shows a result button handled by RoomResultClickListener, and any other room shows an enter
 * button handled by EnterRoomClickListener. Both listeners branch on the host's type. setRooms
 * must run before the list is drawn.
 */
package com.valravo.popclient.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.Room;
import com.valravo.popclient.util.DateUtils;

import java.util.List;

public final class RoomAdapter extends BaseAdapter {
    private List rooms;
    Activity activity;

    public RoomAdapter(Activity activity) {
        this.activity = activity;
    }

    public final void setRooms(List rooms) {
        this.rooms = rooms;
    }

    @Override
    public final int getCount() {
        return this.rooms.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.rooms.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	if(convertView == null){
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.my_rooms_listitem, null);
			holder = new RoomViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (RoomViewHolder) convertView.getTag();
		}
        Room room = (Room) this.rooms.get(position);
        // Logs the current time at error level for every row bound; it does not affect the row.
        Log.e("temp", "System.currentTimeMillis()="+ DateUtils.getInstance().formatDate("MM-dd hh:mm", System.currentTimeMillis()));
        holder.typeView.setText(room.getName());
        holder.timeView.setText(DateUtils.getInstance().formatDate("MM月dd日HH:mm", room.getStartTimeMillis()));
        // Ticket type 0 appends silver coins, 1 appends gold coins and any other value an unknown
        // label, so price 50 with type 1 gives "50金币 " with a trailing space.
        holder.ticketView.setText(new StringBuilder(String.valueOf(room.getTicketPrice())).append(room.getTicketType() == 0 ? "银币"
    		: room.getTicketType() == 1 ? "金币 " : "不详 ").toString());
        holder.stateView.setText(room.getGameState());
        // Only the two exact finished-state strings switch to the result button; any other text,
        // including null, keeps the enter button.
        if ("已结束".equals(room.getGameState()) 
        		|| "已完赛".equals(room.getGameState())) {
        	holder.enterButton.setVisibility(View.GONE);
        	holder.resultButton.setVisibility(View.VISIBLE);
        } else {
        	holder.enterButton.setVisibility(View.VISIBLE);
        	holder.resultButton.setVisibility(View.GONE);
        }
        // Both listeners are attached on each bind, whichever button is visible, so recycled rows
        // act on the current room.
        holder.enterButton.setOnClickListener(new EnterRoomClickListener(this, room));
        holder.resultButton.setOnClickListener(new RoomResultClickListener(this, room));
    	return convertView;
    }
    
    /**
     * Holds the row being bound and is reassigned on every getView call.
     */
    RoomViewHolder holder;
    
    final class RoomViewHolder {

		public TextView typeView;

		public TextView timeView;

		public TextView ticketView;

		public TextView stateView;

		public Button enterButton;

		public Button resultButton;

		public RoomViewHolder(View paramView) {
			typeView = ((TextView) paramView.findViewById(R.id.tvType));
			timeView = ((TextView) paramView.findViewById(R.id.tvTime));
			ticketView = ((TextView) paramView.findViewById(R.id.tvTicket));
			stateView = ((TextView) paramView.findViewById(R.id.tvState));
			enterButton = ((Button) paramView.findViewById(R.id.btnEnter));
			resultButton = ((Button) paramView.findViewById(R.id.btnResult));
		}
	}
}
