/*
 * Receives messages from the pack edit popup. Message code 1 makes the listener's adapter reload
 * its rows, and other codes are ignored. The no-argument Handler constructor binds it to the
 * looper of the thread that creates it.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;

/**
 * 我的私募包的回调消息处理器
 * 
 */
final class ThumbEditHandler extends Handler {
	final ThumbEditClickListener listener;
	ThumbEditHandler(ThumbEditClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 数据变更了，需要刷新列表。
		case 1:
			listener.adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}

}
