/*
 * Receives the server's version info. With status 123 and a non-null result it caches the info in
 * AppUpdater.versionInfo and sends successWhat; in every other case it sends failWhat, and a null
 * handler receives nothing.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.util.Log;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.VersionInfo;

/**
 * 版本信息回调。
 */
final class VersionInfoCallback implements ServerApi.ResultListener {
	/** 发送事件的处理实例。 */
	private final Handler handler;
	
	/** 当前类所属的升级器实例。 */
	private final AppUpdater owner;
	
	/** 获取成功后发送的消息。 */
	private final int successWhat;
	
	/** 获取失败后发送的消息。 */
	private final int failWhat;
	
	/**
	 * 创建服务器版本信息回调处理实例。
	 * @param owner 升级器实例
	 * @param h 发送消息的处理实例
	 */
	VersionInfoCallback(AppUpdater owner, Handler h) {
		this.owner = owner;
		this.handler = h;
		// The fixed values 1 and -1 are what the handler passed to checkLatestVersion receives.
		this.successWhat = 1;
		this.failWhat = -1;
	}
	
	@Override
	public final void onResultGot(Object result, int statusCode) {
		VersionInfo currentVersionInfo = (VersionInfo)result;
		if(statusCode == 123){
			if(currentVersionInfo != null){					
				Log.e("popVersion","版本信息获取成功：data="+currentVersionInfo);
				// Cached statically so downloadLatestApk can read the version name and URL later.
				owner.versionInfo = currentVersionInfo;
				if (handler != null) {
					handler.sendEmptyMessage(successWhat);
				}
			}else{
				if (handler != null) {
					handler.sendEmptyMessage(failWhat);
				}
			}
		}else{
			if (handler != null) {
				handler.sendEmptyMessage(failWhat);
			}
		}	
	}
}
