/*
 * Fetches pushed messages on creation and hands the result to WorldMessageCallback, which starts a
 * chain of WorldPollTask runs on pollTimer. Each run sends the next queued title to the flash
 * handler and schedules exactly one successor, until onDestroy cancels the timer.
 */
package com.valravo.popclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.WorldMessage;
import com.valravo.popclient.state.NavController;

import java.util.Timer;
import java.util.TimerTask;

public class WorldMessageService extends Service {

	/**
	 * The timer is package-private so that WorldMessageCallback can schedule the first task on it.
	 */
	final Timer pollTimer = new Timer();

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {

		// 每次启动均刷新消息
		ServerApi.getInstance().fetchUserPushedMsgs(
				"message", new WorldMessageCallback(this));

		super.onCreate();
	}

	@Override
	public void onDestroy() {

		pollTimer.cancel();

		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	final class WorldPollTask extends TimerTask {

		/**
		 * 定时发出闪动消息
		 */
		@Override
		public final void run() {

			if (null == NavController.refreshFlashHandler) {
				pollTimer.schedule(new WorldPollTask(), 10 * 1000);
				return;
			}

			WorldMessage nextMessage = NavController.nextWorldMsg();

			if (null == nextMessage) {

				pollTimer.schedule(new WorldPollTask(), 10 * 1000);
				return;
			}

			Bundle bundle = new Bundle();

			bundle.putString("messageContent", nextMessage.getTitle());

			Message alertMessage = NavController.refreshFlashHandler
					.obtainMessage();

			alertMessage.setData(bundle);

			alertMessage.sendToTarget();

			// A level-3 message waits 3000 × 3 + 10,000 = 19,000 ms before the next run. Without a
			// handler or a queued message the wait is 10,000 ms.
			long next = 3000L * nextMessage.getLevel() + 10 * 1000;

			pollTimer.schedule(new WorldPollTask(), next);

		}

	}

}
