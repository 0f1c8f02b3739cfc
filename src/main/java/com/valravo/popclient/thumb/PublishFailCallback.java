/*
 * Handles a failed publish request from ThumbFragment.publish. It shows a long failure toast and
 * dismisses the progress dialog that publish opened, leaving the form as it was for another try.
 */
package com.valravo.popclient.thumb;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.data.HttpClient;

class PublishFailCallback implements HttpClient.FailureCallback {
	
	final ThumbFragment fragment;
	
	PublishFailCallback(ThumbFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(String string) {
		MyApp.showLongToast(MyApp.getResources2().getString(R.string.publish_package_fail));
		fragment.progressDialog.dismiss();
	}

}
