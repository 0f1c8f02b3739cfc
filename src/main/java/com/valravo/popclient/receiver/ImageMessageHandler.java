/*
 * Handler attached to the image popup from ImageMessageRunnable; any message it receives opens the
 * chat through NavController with a fixed system-tip label, before base handling runs.
 */
package com.valravo.popclient.receiver;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.state.NavController;

final class ImageMessageHandler extends Handler {
	final ImageMessageRunnable parent;

	ImageMessageHandler(ImageMessageRunnable parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void handleMessage(Message message) {
		NavController.enterChat("【系统提示】综合一");
		super.handleMessage(message);
	}
}
