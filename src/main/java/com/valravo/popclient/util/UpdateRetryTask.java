/*
 * Posted after a delay when the download manager is disabled. Each run adds one to the owner's
 * static retryCount and calls downloadLatestApk, which checks the manager again.
 */
package com.valravo.popclient.util;

import android.util.Log;

/**
 * 升级包下载重试任务类。
 */
final class UpdateRetryTask implements Runnable {
	/** 当前类所属升级器对象。 */
	private final AppUpdater owner;

	/**
	 * 创建升级包下载重试任务类。
	 * @param owner 升级器对象
	 */
	UpdateRetryTask(AppUpdater owner)  {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.retryCount++;
		Log.e("popVersion", "进行第"+owner.retryCount+"次更新尝试...");
		owner.downloadLatestApk();		
	}
}
