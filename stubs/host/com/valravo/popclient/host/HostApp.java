package com.valravo.popclient.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.valravo.popclient.MyApp;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Host stand-in: the app (MyApp) as a phone of its day runs it, for runs and tests (robolectric.properties names it).
 * Before MyApp.onCreate it gives the JVM what such a phone had: the "Crypto" security provider (CryptoProvider) and
 * playable media, so that MediaPlayer.create on the app's raw sounds (util/SoundPlayer) answers a player as on a phone,
 * and the system's download manager package (util/AppUpdater checks that it is enabled).
 */
public class HostApp extends MyApp {

	@Override
	public void onCreate() {
		CryptoProvider.install();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		PackageInfo downloads = new PackageInfo();
		downloads.packageName = "com.android.providers.downloads";
		shadowOf(getPackageManager()).installPackage(downloads);
		super.onCreate();
	}
}
