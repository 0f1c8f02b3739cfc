/*
 * Starts an unfollow request for the row's Toggle id, wiring success and failure callbacks that
 * both clear the loading state.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.api.ThumbApi;
import com.valravo.popclient.model.Toggle;

final class FollowDeleteClickListener implements View.OnClickListener {
	
	final FollowAdapter adapter;
	private final int position;
	
	FollowDeleteClickListener(FollowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		// Shown before the request; each callback calls hideLoading when it finishes.
		adapter.activity.showLoading();
		ThumbApi.getInstance().deleteMaster(((Toggle) adapter.list.get(position)).getId(),
				new DeleteMasterSuccessCallback(this, position),
				new DeleteMasterErrorCallback(this));
	}
}
