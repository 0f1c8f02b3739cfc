/*
 * Stores the remaining publish count from the server in Settings.currentMode. The permission
 * overlay is shown when the count is zero or less (8 is View.GONE, 0 is View.VISIBLE). A null
 * result throws on unboxing.
 */
package com.valravo.popclient.thumb;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.Settings;

class RemainingCountCallback implements ServerApi.ResultListener {
	
	final ThumbFragment fragment;
	
	RemainingCountCallback(ThumbFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResultGot(Object obj, int relCode) {
		java.lang.Integer integer = (java.lang.Integer)obj;
		Settings.currentMode = integer.intValue();
		fragment.permissionLayout.setVisibility(ThumbFragment.hasPublishQuota() ? 8 : 0);
	}

}
