/*
 * A Handler that puts the String in msg.obj into the game screen's remaining-time text when
 * msg.what is 0. Other message codes are ignored.
 */
package com.valravo.popclient.game5000;

import android.os.Handler;
import android.os.Message;

/**
 * 更新计时文字的Handler
 *
 */
final class ProceedingTextHandler extends Handler {

	final GameProceedingActivityII activity;
	
	ProceedingTextHandler( GameProceedingActivityII activity ) { 
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.timerLeftText.setText((String)msg.obj);
		break;
		}
	}
}
