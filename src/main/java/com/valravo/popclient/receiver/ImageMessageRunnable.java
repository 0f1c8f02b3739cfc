/*
 * Runs on ChatMessageListener's handler for an image that arrives while the app is in front, and
 * shows a popup with the image thumbnail anchored on the current activity's title bar.
 */
package com.valravo.popclient.receiver;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.DialogUtil;

import io.rong.message.ImageMessage;

final class ImageMessageRunnable implements Runnable {
	private final ImageMessage imageMessage;

	final ChatMessageListener listener;

	ImageMessageRunnable(ChatMessageListener listener, ImageMessage imageMessage) {
		this.listener = listener;
		this.imageMessage = imageMessage;
	}

	@Override
	public final void run() {
        // The current activity must exist and contain R.id.llTitleBar; the popup's handler opens
        // the chat once it is messaged.
        DialogUtil.getInstance().showRcImagePopup(MyApp.getContext(), 
        		NavController.getCurrentActivity().findViewById(R.id.llTitleBar), imageMessage.getThumUri(), 
        		new ImageMessageHandler(ImageMessageRunnable.this));
	}
}
