/*
 * Starts WorldMessageService's flash chain from a fetch result. Only a non-empty list with a
 * registered flash handler replaces NavController's queue, sends the first title at once and
 * schedules the first WorldPollTask 10,000 ms later.
 */
package com.valravo.popclient.service;

import android.os.Bundle;
import android.os.Message;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.WorldMessage;
import com.valravo.popclient.state.NavController;

import java.util.List;

final class WorldMessageCallback implements ServerApi.ResultListener {

	final WorldMessageService service;

	WorldMessageCallback(WorldMessageService service) {
		this.service = service;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResultGot(Object result, int requestCode) {

		List<WorldMessage> messageList = (List<WorldMessage>) result;

		if (null != messageList && null != NavController.refreshFlashHandler) {

			if (messageList.size() > 0) {

				NavController.clearMessages();

				NavController.enqueueMessages(messageList);

				WorldMessage nextMessage = NavController.nextWorldMsg();

				Bundle bundle = new Bundle();

				bundle.putString("messageContent", nextMessage.getTitle());

				Message alertMessage = NavController.refreshFlashHandler.obtainMessage();

				alertMessage.setData(bundle);

				alertMessage.sendToTarget();

				// The chain starts only here, so a null or empty result, or no flash handler at
				// fetch time, leaves the service with no task scheduled.
				service.pollTimer.schedule(service.new WorldPollTask(), 10 * 1000);

			}

		}

	}

}
