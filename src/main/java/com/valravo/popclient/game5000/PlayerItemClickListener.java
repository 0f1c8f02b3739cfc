/*
 * An item click listener for the player list. It looks up the clicked row in the game activity's
 * players list and passes that Player to showPlayer.
 */
package com.valravo.popclient.game5000;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.Player;

/**
 * 玩家Item点击监听器
 *
 */
final class PlayerItemClickListener implements AdapterView.OnItemClickListener {
	final GameProceedingActivityII activity;

	/**
	 * 初始化点击监听器的同时存储了对比赛界面活动的引用
	 * @param activity
	 */
	PlayerItemClickListener( GameProceedingActivityII activity ) {
		this.activity = activity;
	}

	/* 显示被点击的玩家 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes activity.players directly, so the list view must show that same
		// list in the same order.
		activity.showPlayer( (Player) activity.players.get(position) );
	}
}
