/*
 * Shows an in-app tip popup with a text chat message's content, anchored on the current activity's
 * title bar, for text that arrives while the app is in front.
 */
package com.valravo.popclient.receiver;

import com.valravo.popclient.R;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.DialogUtil;

import io.rong.message.TextMessage;

final class TextMessageRunnable implements Runnable {
	private final TextMessage textMessage;

	final ChatMessageListener listener;

	TextMessageRunnable(ChatMessageListener listener, TextMessage textMessage) {
		this.listener = listener;
		this.textMessage = textMessage;
	}

	@Override
	public final void run() {
        // Uses the listener's context, whereas the image popup uses the application context; the
        // current activity must be non-null and contain R.id.llTitleBar.
        DialogUtil.getInstance().showRcTipPopup(listener.context, 
        		NavController.getCurrentActivity().findViewById(R.id.llTitleBar), 
        		textMessage.getContent(), new TextMessageHandler(TextMessageRunnable.this));
	}
}
