/*
 * Reacts to the version check. For message 1 with an upgradable version, it starts the APK
 * download and shows a message dialog titled with the version name and showing its summary, with
 * an UpdateDialogHandler attached. Message 1 without an upgrade does nothing, and any other code
 * only logs the failure.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.util.AppUpdater;
import com.valravo.popclient.util.DialogUtil;

final class VersionUpdateHandler extends Handler {
    final MainActivity activity;

    VersionUpdateHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("static-access")
	public final void handleMessage(Message message) {
        if (message.what == 1) {
            if (AppUpdater.versionInfo.isUpgradable()) {
                // The download is started before the dialog appears, so it does not depend on the
                // user's answer.
                AppUpdater.initInstance(this.activity).downloadLatestApk();
                DialogUtil.getInstance().showMsgDialog(this.activity, this.activity.container, 
                		MyApp.getContext().getString(R.string.version_update_dialog_title) + AppUpdater.versionInfo.getVersionName(), 
                		AppUpdater.versionInfo.getSummary(), 
                		MyApp.getContext().getString(R.string.version_update_dialog_btntext), 
                		new UpdateDialogHandler(this), 
                		1);
            }
        }else
            Log.d("popVersion", "最新版本信息获取失败");
    }
}
