/*
 * Runs the update path end to end: AppUpdater's version check against TestServer, the download
 * request it queues with DownloadManager, and the receiver that compares package signatures before
 * offering an install. setUp performs the download itself, copying the queued request's URL into
 * its destination file, because the shadow DownloadManager only records requests. Each test then
 * sets the installed app's and the archive's signatures and broadcasts DOWNLOAD_COMPLETE with the
 * request's id. The receiver's comparison then decides between an install intent and a failure
 * toast.
 */
package com.valravo.popclient.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.AppUpdater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The main menu's update check (AppUpdater.checkLatestVersion, then downloadLatestApk as its
 * handler does) finds the stand-in server's newer version; the system's DownloadManager (played here: it fetches
 * the request's URL into its destination and broadcasts DOWNLOAD_COMPLETE) and util/ApkDownloadReceiver, which
 * offers the install of a package signed like the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private File apk;
	/**
	 * The id under which the shadow DownloadManager holds the request; the completion broadcast
	 * must carry it.
	 */
	private long downloadId;

	@Before
	public void setUp() throws Exception {
		ChatFlow.start();
		int[] what = { 0 };
		// The handler only records the message's what; a what of 1 is the reply awaited as
		// carrying the version info.
		AppUpdater.initInstance(ChatFlow.menu).checkLatestVersion(new Handler(Looper.getMainLooper(), m -> {
			what[0] = m.what;
			return true;
		}));
		Wait.forSure("version info", () -> what[0] == 1, 10000);
		assertEquals(true, AppUpdater.versionInfo.isUpgradable());
		// Cleared so that a flag left by an earlier test cannot change how the download and
		// install run.
		AppUpdater.installStarted = false;
		AppUpdater.initInstance(ChatFlow.menu).downloadLatestApk();
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		DownloadManager.Request request = null;
		// Request ids are not known in advance, so ids are probed from 0 upward until the shadow
		// returns a request; downloadId ends as that id.
		for (long id = 0; request == null; id++) {
			request = shadowOf(dm).getRequest(id);
			downloadId = id;
		}
		apk = new File(shadowOf(request).getDestination().getPath());
		// The destination directory may not exist yet.
		apk.getParentFile().mkdirs();
		try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
				FileOutputStream out = new FileOutputStream(apk)) {
			in.transferTo(out);
		}
	}

	/**
	 * The installed app is always signed 0a0b and only the archive's signer varies, so passing
	 * 0a0b gives a matching signature.
	 */
	private void signed(String signer) {
		PackageManager pm = app.getPackageManager();
		shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { new Signature("0a0b") };
		PackageInfo archive = new PackageInfo();
		archive.packageName = app.getPackageName();
		archive.signatures = new Signature[] { new Signature(signer) };
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		// Broadcast as DownloadManager would send it on completion; the receiver looks the
		// download up by this id.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId));
		shadowOf(Looper.getMainLooper()).idle(); // the receiver gets it
	}

	@Test
	public void downloadedPackageIsOfferedForInstall() {
		signed("0a0b");
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void packageSignedByAnotherIsNotInstalled() {
		signed("0c0d");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The text, including its trailing space, must match what the receiver toasts on a
		// signature mismatch.
		assertEquals("安装包校验失败，更新失败！ ", ShadowToast.getTextOfLatestToast());
	}
}
