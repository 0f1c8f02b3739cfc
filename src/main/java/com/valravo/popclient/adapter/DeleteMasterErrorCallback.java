/*
 * Handles a failed unfollow request: it ends the loading state, refreshes the fragment's empty
 * view and shows the failure toast.
 */
package com.valravo.popclient.adapter;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class DeleteMasterErrorCallback implements FailureCallback {
	
	final FollowDeleteClickListener parent;
	
	DeleteMasterErrorCallback(FollowDeleteClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onFailure(String detailMsg) {
		// Undoes the showLoading call made when the delete button was clicked.
		parent.adapter.activity.hideLoading();
		parent.adapter.fragment.updateEmptyView();
		String message = MyApp.getResources2().getString(R.string.delete_my_master_fail);
		MyApp.showShortToast(message);
	}
}
