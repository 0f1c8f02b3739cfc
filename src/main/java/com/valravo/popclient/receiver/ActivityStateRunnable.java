/*
 * Task that ChatMessageListener posts one second after a chat message arrives; it turns the chat
 * indicator lights on through NavController.
 */
package com.valravo.popclient.receiver;

import com.valravo.popclient.state.NavController;

final class ActivityStateRunnable implements Runnable {
	final ChatMessageListener listener;

	ActivityStateRunnable(ChatMessageListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		NavController.updateChatLights(true);
	}
}
