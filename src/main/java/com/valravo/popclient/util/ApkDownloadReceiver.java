/*
 * Handles the download-complete broadcast for the update package queued by
 * AppUpdater.downloadLatestApk. It ignores other downloads and repeat broadcasts, rebuilds the
 * file path from the owner's apkName, checks the archive against the installed app, and opens the
 * system installer. The owner's installStarted flag is state shared with AppUpdater, and this
 * receiver sets it once the installer is launched.
 */
package com.valravo.popclient.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * APK下载服务完成通知接收者。
 */
final class ApkDownloadReceiver extends BroadcastReceiver {
	/** 下载ID。 */
	private final long downloadId;
	
	/** 当前类所属升级器实例。 */
	private final AppUpdater owner;

	/**
	 * 创建下载完成通知接收者。
	 * @param owner 升级器实例
	 * @param downloadId 异步下载ID
	 */
	ApkDownloadReceiver(AppUpdater owner, long downloadId) {
		this.owner = owner;
		this.downloadId = downloadId;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Log.e("popVersion", "apkDownloadCompleteReceiver onReceive()");
		long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		Log.e("popVersion", "收到广播：reference=" + reference + "&originReference=" + downloadId);

		// The receiver hears every finished DownloadManager download, so only the id returned by
		// enqueue is handled; a missing extra gives -1 and is ignored.
		if (downloadId != reference) {
			return;
		}
		// A second broadcast for the same id after the installer was launched is dropped.
		if (owner.installStarted) {
			Log.e("popVersion", "不需要重复启动安装");
			return;
		}
		
		//下载完成提示
		Log.e("popVersion", "下载已完成，开始安装更新");			
		SoundPlayer.playSound(R.raw.notice);
		//获取APK路径和名字，启动安装包				
		String pathName;
		try {
			// Must match the directory and apkName given to the download request, or the file is
			// not found and the package check below fails.
			pathName =  context.getExternalFilesDir("valravo/apk")+"/"+owner.apkName;
		} catch (Exception e2) {
			Log.e("popVersion", "解析文件路径出错，更新失败:e="+e2);
			MyApp.showLongToast("解析文件路径出错，更新失败！ ");
			e2.printStackTrace();
			return;
		}
		Log.e("popVersion", "安装文件路径："+pathName);
		Log.e("popVersion", "installAPK("+pathName+")");

		File file = new File(pathName);
		Log.e("popVersion", "文件的实际大小为："+file.length());
		if (!matchesInstalledPackage(file)) {
			Log.e("popVersion", "安装包签名与当前应用不一致，更新失败");
			MyApp.showLongToast("安装包校验失败，更新失败！ ");
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start from a context that is not an Activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MyApp.getContext().startActivity(i);								
	
		owner.installStarted = true;

		try {
			if(owner.downloadReceiver!=null){
				Log.e("popVersion", "尝试并不注销apkDownloadCompleteReceiver");
			}
		} catch (Exception e) {
			Log.e("popVersion", "移除广播接收器时发生异常：e="+e);
			e.printStackTrace();
		}
	}

	/**
	 * 判断安装包的包名和签名是否与当前已安装应用一致。
	 * @param file 安装包文件
	 * @return 一致时返回true
	 */
	@SuppressWarnings("deprecation")
	private static boolean matchesInstalledPackage(File file) {
		try {
			Context ctx = MyApp.getContext();
			PackageManager pm = ctx.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// A null result means the file is missing or is not a readable APK; a different
			// package name also fails the check.
			if (archive == null || !ctx.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
			if (archive.signatures == null || archive.signatures.length == 0
					|| installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Signatures are compared as sets, so order and duplicates do not matter, but the two
			// sets must be equal; sharing one certificate is not enough.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			// Any failure here, such as the own package not being found, counts as a mismatch.
			Log.e("popVersion", "校验安装包时发生异常：e=" + e);
			return false;
		}
	}
}
