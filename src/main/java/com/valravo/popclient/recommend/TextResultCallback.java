/*
 * Puts returned text into the activity's text view when the request code is 123 and the text is
 * non-null. Other results leave the view unchanged.
 */
package com.valravo.popclient.recommend;

import com.valravo.popclient.api.ServerApi;

/**
 * 回调
 * 
 */
final class TextResultCallback implements ServerApi.ResultListener {

	final FocusActivity activity;
	

	TextResultCallback(FocusActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResultGot(Object result, int requestCode) {

		String content = (String) result;

		if (requestCode == 123 && null != content) {

			activity.textView.setText(content);
		}

	}

}
