/*
 * Runs a timer that, once a minute, sets three public static status flags and pollIndex from
 * MathUtil values. It then sends an empty Message to NavController.refreshHandler. The timer is
 * made in onCreate but tasks are added in onStart, so each start adds another repeating task.
 */
package com.valravo.popclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.MathUtil;

import java.util.Timer;
import java.util.TimerTask;

public class GGMWatcherService extends Service {

	/**
	 * 轮询间隔长度
	 */
	private final long pollPeriod = 1000 * 60;

	/**
	 * 即时性数据 轮询的几个档次间隔
	 */
	private int[] pollIntervals = new int[] { 0, 1 };

	/**
	 * 轮询台
	 */
	private Timer pollTimer;

	public static int pollIndex = 1;

	public static boolean sessionValid;

	public static boolean accountValid;

	public static boolean tokenValid;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		
		super.onCreate();
		
		pollTimer = new Timer();
		
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A delay of 0 runs the first poll at once, then again every 60,000 ms.
		pollTimer.schedule(new PollTask(), 0, pollPeriod);
	}

	/**
	 * 每分钟随机刷新状态并通知刷新
	 */
	final class PollTask extends TimerTask {

		@Override
		public final void run() {

			boolean shouldEnd = MathUtil.getInstance().nextBoolean();

			if (shouldEnd) {

				// The index must be 0 or 1, because pollIntervals has two entries. pollIndex
				// changes only when shouldEnd is true.
				pollIndex = pollIntervals[MathUtil.getInstance().nextInt(2)];

			}

			sessionValid = shouldEnd;

			accountValid = MathUtil.getInstance().nextBoolean();

			tokenValid = MathUtil.getInstance().nextBoolean();

			Message alertMessage = new Message();

			try {

				// A null refreshHandler or any send failure is caught and printed, so the
				// exception does not end the timer thread.
				NavController.refreshHandler.sendMessage(alertMessage);

			} catch (Exception e) {

				e.printStackTrace();

			}

		}
	}

}
