/*
 * Opens the video player for a tapped grid item. The item comes from the activity's current
 * adapter, two analytics events and three intention tags are recorded, and a Bundle built from the
 * item is passed to ViewPagerActivity.startVideoPlayer.
 */
package com.valravo.popclient.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.model.StockDetail;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.IntentionTagManager;

/**
 * 视频列表点击
 * 
 */
final class VideoItemClickListener implements AdapterView.OnItemClickListener {

	final FocusActivity activity;
	
	VideoItemClickListener(FocusActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		StockDetail vb = (StockDetail) activity.adapter
				.getItem(position);

		AnalyticsEvents.trackEvent("特定视频节目被点击");

		AnalyticsEvents.trackEvent("视频【" + vb.getName() + "】被点击");

		// 意向标签
		String message = vb.getName();
		IntentionTagManager.getInstance().incrementTag("AREA_VIDEO_COUNT");
		IntentionTagManager.getInstance().incrementTag("TAB_VIDEO_WATCH_COUNT");
		IntentionTagManager.getInstance().appendTag("TAB_VIDEO_LIST", message);

		// Keys are filled from differently named getters: level goes to id, score to good, enabled
		// to isGood, summary to duration and stockCode to videourl. videoType is always 0.
		Bundle bd = new Bundle();
		bd.putInt("videoType", 0);
		bd.putInt("id", vb.getLevel());
		bd.putInt("good", vb.getScore());
		bd.putBoolean("isGood", vb.isEnabled());
		bd.putString("duration", vb.getSummary());
		bd.putString("videourl", vb.getStockCode());

		ViewPagerActivity.startVideoPlayer(bd);

	}

}
