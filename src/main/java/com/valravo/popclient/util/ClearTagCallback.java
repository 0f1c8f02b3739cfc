/*
 * Empties the local intention tag table when the tag upload returns code 123. Other codes leave
 * the rows in place for the next upload.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.api.ServerApi.ResultListener;

final class ClearTagCallback implements ResultListener {

	final IntentionTagManager owner;
	ClearTagCallback(IntentionTagManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onResultGot(Object result, int mReturnCode) {
		if (mReturnCode == 123) {
			owner.clearTags();
		}
	}

}
