/*
 * Receives messages from the task popup opened by MyThumbItemClickListener.
 */
package com.valravo.popclient.thumb;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	
	final MyThumbItemClickListener listener;
	
	RefreshHandler(MyThumbItemClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 1 redraws the fragment's list; other messages go to the default handling only.
		if (msg.what == 1)
			this.listener.fragment.adapter.notifyDataSetChanged();
		super.handleMessage(msg);
	}

}
