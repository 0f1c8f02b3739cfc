/*
 * A click listener that sends every click, whatever the view, to loadMyGameStocks on its
 * GameActivity.
 */
package com.valravo.popclient.game5000;

import android.view.View;

/**
 * 游戏界面，加载我的比赛按钮监听器
 *
 */
final class GameActionClickListener implements View.OnClickListener {
	final GameActivity activity;

	GameActionClickListener(GameActivity activity) {
		this.activity = activity;
	}

	/* inherited */
	@Override
	public final void onClick(View v) {
		activity.loadMyGameStocks();
	}
}
