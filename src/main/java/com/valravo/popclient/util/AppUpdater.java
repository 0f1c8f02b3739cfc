/*
 * Checks the server for the latest version, compares version strings, and downloads the new APK
 * through the system DownloadManager, handing installation to ApkDownloadReceiver. State lives in
 * statics and one singleton: checkLatestVersion must have filled versionInfo, and initInstance
 * must have set appContext, before downloadLatestApk runs. When the download manager is disabled,
 * UpdateRetryTask calls downloadLatestApk again after a delay and counts attempts in retryCount.
 */
package com.valravo.popclient.util;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.VersionInfo;

import java.io.File;
import java.util.Arrays;

/**
 * 应用程序升级帮助类。
 */
public final class AppUpdater {
	/**
	 * Set by VersionInfoCallback on a successful fetch; read for the APK name and download URL.
	 */
	public  static VersionInfo versionInfo;       //缓存的最新版本信息

	/**
	 * Set by ApkDownloadReceiver after it launches the installer; nothing in this class resets it.
	 */
	public static boolean installStarted = false; //是否安装已经开始标志    
	public static String lastMessage = "";
	
	private Handler handler = new Handler();
	private int downloadState = -1;               //下载管理器状态，-1表示未获取
	private static Context appContext;			  //本类使用的顶级上下文
	String apkName;				                  //安装包名

	private static AppUpdater instance = null;

	/**
	 * 返回当前帮助类的单例实例。
	 * @return 帮助函数的单据实例
	 */
	public static AppUpdater getInstance() {
		if (instance == null) {
			instance = new AppUpdater();				
		}		
		return instance;
	}
	
	/**
	 * 初始化当前帮助类单例实例的内部变量（应用URI上下文对象，供需要使用时用）
	 * @param context 应用上下文
	 * @return 单例实例
	 */
	public static AppUpdater initInstance(Context context) {
		// getInstance does not set the context, so a singleton created there has no appContext
		// until this is called.
		appContext = context;
		if (instance == null) {
			instance = new AppUpdater();				
		}		
		return instance;
	}

	/**
	 * Returns true only when the first version is strictly higher. Dot-separated parts are
	 * compared as integers from the left, stopping at the first difference: 1.2.10 against 1.2.9
	 * gives true, 1.3.0 against 1.2.9 gives true, and 1.2.9 against 1.2.9 gives false. A fourth
	 * part is compared only when both strings have one. Every part that is reached must parse as
	 * an int, and a third part is read whenever the first two are equal.
	 */
	public static boolean isVersionNewer(String firstVersion, String lastVersion) {
		Log.e("popVersion", "theFirstVersionIsLater("+firstVersion+","+lastVersion+")");
		
		String[] fs = firstVersion.split("\\.");
		String[] ls = lastVersion.split("\\.");
		
		Log.e("popVersion","fs="+Arrays.toString(fs));
		Log.e("popVersion","ls="+Arrays.toString(ls));
		
		boolean greater = false;
		if(Integer.parseInt(fs[0])>=Integer.parseInt(ls[0])){
			if(Integer.parseInt(fs[0])>Integer.parseInt(ls[0])){
				greater = true;
			}else if(Integer.parseInt(fs[1])>=Integer.parseInt(ls[1])){
				if(Integer.parseInt(fs[1])>Integer.parseInt(ls[1])){
					greater = true;
				}else if(Integer.parseInt(fs[2])>=Integer.parseInt(ls[2])){
					if(Integer.parseInt(fs[2])>Integer.parseInt(ls[2])){
						greater = true;
					}else if(fs.length>3&&ls.length>3&&Integer.parseInt(fs[3])>=Integer.parseInt(ls[3])){
						if(Integer.parseInt(fs[3])>Integer.parseInt(ls[3])){
							greater = true;
						}
					}
				}
			}
		}		
		
		return greater;
	}

	/**
	 * 返回本地apk应用的版本名称字串。
	 * @return 版本名称，获取失败时为"999.999.999"
	 */
	public static String getCurrentVersionName() {
		// Fallback returned when the package lookup fails.
		String version = "999.999.999";
		try {
			PackageManager pm = MyApp.getContext().getPackageManager();
			PackageInfo info = pm.getPackageInfo(MyApp.getContext().getPackageName(), 0);
			version = info.versionName;
			Log.e("popVersion", "currentVersionName=" + version);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("popVersion", "getCurrentVersion():e=" + e);
			e.printStackTrace();
		}
		return version;
	}
	
	//返回（如果需要可并提示用户开启）系统下载管理器启动状态标记
	private boolean checkDownloadManagerEnabled() {		
		// The download provider can be disabled like an app; the default and enabled states both
		// pass.
		downloadState = appContext.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
		Log.e("popVersion", "download manager state="+downloadState);
		
		if (downloadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
				|| downloadState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
			try {
				MyApp.showLongToast("请启用【下载管理器】后重新尝试更新！");
				
				Intent intentDowanLoad = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intentDowanLoad.setData(Uri.parse("package:com.android.providers.downloads"));
				appContext.startActivity(intentDowanLoad);
				
				// retryCount is static and only grows. A retry is scheduled at counts 0 through 3,
				// and each run adds one, so at most four retries, 10 s apart, follow the first
				// failure in a process.
				if(retryCount <= 3){
					handler.postDelayed(new UpdateRetryTask(this), 10000);	
				}
				return false;
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				MyApp.showShortToast("很遗憾！您的系统中没有DownloadManager");
				return false;
			}
		}else{
			return true;
		}
	}
	
	/**
	 * Registered in downloadLatestApk and read by ApkDownloadReceiver.
	 */
	BroadcastReceiver downloadReceiver;    //定义apk安装包下载完成通知接收者
	static int retryCount = 0;             //下载管理器不可用时的更新重试次数

	/**
	 * 获取并缓存最新版本信息。
	 * @param handler 下一步发送消息处理（完成时发送1，失败时发送-1）
	 */
	public final void checkLatestVersion(Handler handler) {
		Log.e("popVersion", "getLatestVersionInfo()");
		// The result arrives through VersionInfoCallback, which caches it in versionInfo and sends
		// 1 or -1 to handler.
		ServerApi.getInstance().fetchVersionMessage(new VersionInfoCallback(this, handler));
	}
	
	public final void downloadLatestApk() {
		Log.e("popVersion", "downloadLatestAPK()");
		// A false result has already shown a toast and may have scheduled a retry.
		boolean enabled = checkDownloadManagerEnabled();
		if (!enabled) {
			return;
		}

		DownloadManager dm = (DownloadManager)appContext.getSystemService(Context.DOWNLOAD_SERVICE);
		// apkName is read by ApkDownloadReceiver to rebuild the file path, so both must use the
		// same valravo/apk directory of the app.
		apkName =  "POPClient_"+versionInfo.getVersionName()+".apk";
		Uri uri = Uri.parse(versionInfo.getUrl());

		//创建下载请求        
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setDestinationInExternalFilesDir(appContext, "valravo/apk", apkName);

		File downloadDir=appContext.getExternalFilesDir("valravo/apk");
		if(!downloadDir.exists()){
			downloadDir.mkdirs();
			Log.e("popVersion","apk direction made!");
		}else{
			FileCleaner.getInstance().clearDirectory(downloadDir);
			Log.e("popVersion","apk direction cleared!");
		}
		
		// This id is what the receiver matches against the broadcast's EXTRA_DOWNLOAD_ID.
		long downloadReference = dm.enqueue(request);
		//注册广播接收者，监听下载状态        
		downloadReceiver = new ApkDownloadReceiver(this, downloadReference);
		// The filter matches every download completion, which is why the receiver checks the id.
		Intent sticky = appContext.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		Log.e("popVersion","注册返回intent="+sticky);

		MyApp.logError("popVersion", MyApp.getContext().getString(R.string.update_begin));
	}	
}
