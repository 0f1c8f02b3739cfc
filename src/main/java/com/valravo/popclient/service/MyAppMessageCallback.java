/*
 * Replaces NavController's message queue with the fetched list. A null result leaves the queue
 * untouched, while an empty list just clears it. The request code is ignored.
 */
package com.valravo.popclient.service;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.WorldMessage;
import com.valravo.popclient.state.NavController;

import java.util.List;

/**
 * 消息回调
 * 
 */
final class MyAppMessageCallback implements ServerApi.ResultListener {

	final MyAppService service;

	MyAppMessageCallback(MyAppService service) {
		this.service = service;
	}

	@Override
	public void onResultGot(Object result, int requestCode) {

		@SuppressWarnings("unchecked")
		List<WorldMessage> resultList = (List<WorldMessage>) result;

		if (null != resultList) {
			NavController.clearMessages();

			NavController.enqueueMessages(resultList);
		}
	}

}
