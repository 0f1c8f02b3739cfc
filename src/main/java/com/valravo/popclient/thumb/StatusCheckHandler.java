/*
 * Starts the permission check for ThumbFragment. Any message, sent 100 ms after the view is built,
 * requests the master permission, and StatusCallback applies the answer to the fragment's overlay.
 */
package com.valravo.popclient.thumb;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.api.ServerApi;

class StatusCheckHandler extends Handler {
	
	final ThumbFragment fragment;
	
	StatusCheckHandler(ThumbFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		ServerApi.getInstance().fetchMasterPermission(new StatusCallback(StatusCheckHandler.this));
	}

}
