/*
 * Logs in to the server through ServerApi using credentials chosen from stored preferences, and
 * reports the outcome to the caller's LoginCallback. The LoginResultListener decides success or
 * failure from the server's response.
 */
package com.valravo.popclient.util;

import android.util.Log;

import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;

/**
 *	后台登录的控制　工具类
 */
public final class LoginUtil {

	private static LoginUtil instance = null;

	private LoginUtil() {
	}
	
	/**
	 * Lazily creates one shared instance and returns it on every later call.
	 */
	public static LoginUtil getInstance() {
		if (instance == null) {
			instance = new LoginUtil();
		}
		return instance;
	}

	public interface LoginCallback {
		void onLoginFinished(boolean isSuccess);
	}

	/**
	 * Sends the current app version name along with the credentials; the result arrives later
	 * through LoginResultListener.
	 */
	private void loginForHttp(String phoneOrMac, String password,final LoginCallback callback) {
		Log.e("registerLogin", "loginutil loginForHttp...");
		ServerApi.getInstance().loginUser(phoneOrMac, password,
				AppUpdater.getInstance().getCurrentVersionName(),
				new LoginResultListener(this, callback));
	}

	/**
	 * 读取缓存中是否有会员信息，如果有就用手机号和密码登录服务器，如果没有就用设备码和默认密码登录服务器
	 * 
	 * @param callback
	 *            返回是否成功登录
	 */
	public final void login( final LoginCallback callback) {
		Log.e("registerLogin", "loginutil loginDefaults...");
		String macAddr;
		String secretPass = "1234567890";
		Log.e("registerLogin", "loginutil loginForHttp...");
		// The stored member flag, false if absent, is also written to AppState.loggedIn before the
		// credentials are chosen.
		AppState.loggedIn = Preferences.getInstance().getSecretBoolean2("isMember",false);//标识是否是会员
		if(AppState.loggedIn){
			//是会员，用手机号和密码登录
			String phoneNum = Preferences.getInstance().getSecretString2("loginPhone", "");
			String password = Preferences.getInstance().getSecretString2("loginPassword", "");
			loginForHttp(phoneNum, password, callback);
		}else{
			//不是会员，用设备码和默认密码登录
			macAddr = Preferences.getInstance().getStringPreference(1,
					"macAddress", "");
			loginForHttp(macAddr, secretPass, callback);
		}
		
	}

}
