/*
 * On click, opens the activity's stats page and then increments the AREA_EM_PACK_COUNT intention
 * tag.
 */
package com.valravo.popclient.recommend;

import android.view.View;

import com.valravo.popclient.util.IntentionTagManager;

/**
 * 我的股包
 * 
 */
final class StatsClickListener implements View.OnClickListener {
	
	final FocusActivity activity;
	
	StatsClickListener(FocusActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		
		activity.openStats();
		
		IntentionTagManager.getInstance().incrementTag("AREA_EM_PACK_COUNT");
	}
};
