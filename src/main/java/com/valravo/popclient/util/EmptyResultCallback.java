/*
 * Ignores the server's answer to an intention tag event report; reportEvent only needs a listener
 * to pass.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.api.ServerApi.ResultListener;

final class EmptyResultCallback implements ResultListener {

	final IntentionTagManager owner;
	EmptyResultCallback(IntentionTagManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onResultGot(Object result, int mReturnCode) {
		
	}

}
