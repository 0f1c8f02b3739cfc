package com.valravo.popclient.receiver;

import android.content.Context;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.GameResult;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.DialogUtil;

final class PushResultCallback implements ServerApi.ResultListener {
	
	private final Context context;
	
	PushResultCallback(GeTuiPushReceiver receiver, Context context){
		this.receiver = receiver;
		this.context = context;
	}

	final GeTuiPushReceiver receiver;
	
	@Override
	public final void onResultGot(Object response, int tag) {
		GameResult game = (GameResult) response;
		// Shown only for a non-null result with tag 123. It is built on and anchors on whichever
		// activity is current when the response arrives, not the one current at request time.
		if (game != null && tag == 123) {
			DialogUtil.getInstance().showGameResultDialog(NavController.getCurrentActivity(), game, NavController.getCurrentActivity().findViewById(android.R.id.content));
		}
	}
}
