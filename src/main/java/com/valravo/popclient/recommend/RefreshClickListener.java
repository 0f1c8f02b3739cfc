/*
 * Forwards a click to the activity's refreshData, ignoring which view was clicked.
 */
package com.valravo.popclient.recommend;

import android.view.View;

/**
 * 刷新
 * 
 */
final class RefreshClickListener implements View.OnClickListener{

	final FocusActivity activity;
	
	RefreshClickListener(FocusActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.refreshData();
	}



}
