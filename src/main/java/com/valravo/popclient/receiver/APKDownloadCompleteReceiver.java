/*
 * Reacts to a DownloadManager completion broadcast by comparing the finished download's id with
 * the id stored in preferences under "dmOriginReference", and installs the APK only when they
 * match. Each helper's getInstance() is called before its static methods are used.
 */
package com.valravo.popclient.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.h.ApkInstallHelper;
import com.valravo.popclient.h.PreferenceUtil;

public class APKDownloadCompleteReceiver extends BroadcastReceiver {
    private static final String logPrefix = APKDownloadCompleteReceiver.class.getSimpleName() + " ";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("popVersion", logPrefix + "static apkDownloadCompleteReceiver onReceive()");
        PreferenceUtil.getInstance();
        long dmOriginReference = PreferenceUtil.getLong("dmOriginReference");
        // Falls back to -1 when the intent carries no download id, so such a broadcast only
        // matches if the stored value is also -1.
        long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        Log.e("popVersion", "收到广播：reference="+reference);
        MyApp.log("popVersion", "dmOriginReference set in sp="+dmOriginReference);
        // Only react to the download that was started for the app update
        if (reference == dmOriginReference)
        {
            ApkInstallHelper.getInstance();
            ApkInstallHelper.installApk();
        }
    }
}
