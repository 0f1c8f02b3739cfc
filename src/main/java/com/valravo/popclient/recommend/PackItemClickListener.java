/*
 * Handles a tap in the pack list by logging an analytics event and opening the tapped pack.
 */
package com.valravo.popclient.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.state.AnalyticsEvents;

/**
 * 点击选购
 * 
 */
final class PackItemClickListener implements AdapterView.OnItemClickListener {

	final FocusActivity activity;
	
	PackItemClickListener(FocusActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		AnalyticsEvents.trackEvent("【谈股论金】股包列表点击");

		// arg2 is the tapped position and indexes packList directly, so packList must line up with
		// the rows. A null entry is skipped.
		StockPack pack = (StockPack) activity.packList.get(arg2);
		if (pack != null) {
			activity.openPack(pack);
		}

	}
}
