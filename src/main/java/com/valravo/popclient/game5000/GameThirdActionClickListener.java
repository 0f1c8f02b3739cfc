/*
 * A click listener that sends every click to loadRoomList on the GameActivity passed to its
 * constructor. The clicked view is not used.
 */
package com.valravo.popclient.game5000;

import android.view.View;

/**
 * 第三按钮点击监听器
 *
 */
final class GameThirdActionClickListener implements View.OnClickListener {
	final GameActivity activity;

	GameThirdActionClickListener(GameActivity activity) {
		this.activity = activity;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		activity.loadRoomList();
	}
}
