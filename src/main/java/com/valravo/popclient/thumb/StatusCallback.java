package com.valravo.popclient.thumb;

import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.Settings;

class StatusCallback implements ServerApi.ResultListener {
	
	final StatusCheckHandler handler;
	
	StatusCallback(StatusCheckHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void onResultGot(Object obj, int relCode) {
		// Expects a Boolean; a null result throws when unboxed. When enabled, it hides the
		// permission overlay and requests the remaining publish count; otherwise
		// it shows the overlay.
		Settings.enabled = ((java.lang.Boolean)obj).booleanValue();
		handler.fragment.activity.hideLoading();
		if(Settings.enabled) {
			ServerApi.getInstance().fetchPackagesOnSaleOrChecking(new RemainingCountCallback(handler.fragment));
			handler.fragment.permissionLayout.setVisibility(View.GONE);
		} else {
			handler.fragment.permissionLayout.setVisibility(View.VISIBLE);
		}
	}

}
