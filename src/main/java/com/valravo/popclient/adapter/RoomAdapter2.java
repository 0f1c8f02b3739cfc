/*
 * Lists game rooms for the Activity given at construction, showing each room's name, current and
 * maximum player counts and a watch button. setRooms must supply the list before it is shown,
 * because getCount reads it directly. Each bind attaches a WatchRoomClickListener that holds this
 * adapter and reaches the activity through it to start the game screen.
 */
package com.valravo.popclient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.Room;

import java.util.List;

public final class RoomAdapter2 extends BaseAdapter {
    private List rooms;
    /**
     * Holds the holder of the row bound most recently; each getView call replaces it.
     */
    RoomViewHolder holder;
    Activity activity;
    
    public RoomAdapter2(Activity ctx) {
        this.activity = ctx;
    }
    
    /**
     * Stores the list without notifying; a new list is drawn only after notifyDataSetChanged is
     * called.
     */
    public final void setRooms(List rooms) {
        this.rooms = rooms;
    }
    
    public final int getCount() {
        return this.rooms.size();
    }
    
    public final Object getItem(int pos) {
        return this.rooms.get(pos);
    }
    
    public final long getItemId(int pos) {
        return 0L;
    }
    final class RoomViewHolder {
		public TextView idText;
		public TextView currentPlayersText;
		public TextView maxPlayersText;
		public TextView watchButton;

		public RoomViewHolder(View view) {
			idText = (TextView)view.findViewById(R.id.tvId);
			currentPlayersText = (TextView)view.findViewById(R.id.tvCurrentPlayers);
			maxPlayersText = (TextView)view.findViewById(R.id.tvMaxPlayers);
			watchButton = (TextView)view.findViewById(R.id.btnWatch);
		}

	}
    
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // A row is inflated only when none can be recycled; otherwise the holder stored in the
        // row's tag is reused.
        if (convertView == null) {
        	convertView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.rooms_listitem, null);
            this.holder = new RoomViewHolder(convertView);
            convertView.setTag((Object)this.holder);
        } else {
            this.holder = (RoomViewHolder)convertView.getTag();
        }
        Room room = (Room) this.rooms.get(pos);
        this.holder.idText.setText(room.getName());
        // Counts go through String.valueOf because setText given a bare int treats it as a
        // resource id.
        this.holder.currentPlayersText.setText(String.valueOf(room.getCurrentPlayersCount()));
        this.holder.maxPlayersText.setText(String.valueOf(room.getMaxPlayersCount()));
        // A new listener on each bind ties a recycled button to the room the row now shows.
        this.holder.watchButton.setOnClickListener(new WatchRoomClickListener(this, room));
        return convertView;
    }

}
