/*
 * Forwards a click to the activity's reloadData, ignoring which view was clicked.
 */
package com.valravo.popclient.recommend;

import android.view.View;

/**
 * 重新载入
 * 
 */
final class ReloadClickListener implements View.OnClickListener {

	final FocusActivity activity;
	
	ReloadClickListener(FocusActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.reloadData();			
	}

};
