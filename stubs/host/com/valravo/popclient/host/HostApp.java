/*
 * Application class for Robolectric runs of the app; Lifecycle fills the activities map and
 * onTerminate reads it. Before MyApp.onCreate it adds what a device has and the JVM lacks, and at
 * a test's end it treats onTerminate as the end of the process. On a device
 * Application.onTerminate never runs, and the dying process does not destroy its activities one by
 * one. Here each tracked activity goes from its last recorded step through pause, stop and
 * destroy. The services are then destroyed, the payment and WeChat classes' static answers
 * cleared, and AsyncTask work waited for before MyApp's own onTerminate.
 */
package com.valravo.popclient.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Service;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.alipay.android.app.sdk.AliPay;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.tencent.mm.sdk.openapi.i;
import com.unionpay.uppay.PayActivity;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.state.BitmapCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import mm.purchasesdk.Purchase;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host stand-in: the app (MyApp) as a phone of its day runs it, for runs and tests (robolectric.properties names it).
 * Before MyApp.onCreate it gives the JVM what such a phone had: the "Crypto" security provider (CryptoProvider),
 * playable media, so that MediaPlayer.create on the app's raw sounds (util/SoundPlayer) answers a player as on a phone,
 * the system's download manager package (util/AppUpdater checks that it is enabled) and a mounted SD card.
 * <p>
 * Robolectric makes one HostApp per test and calls onTerminate at the test's end, before it clears the main looper;
 * there the host ends the app's run as the end of its process would: the activities and services still alive are
 * destroyed (the app cancels its timers, polls and chats there), the stand-ins' one-shot answers that a test set are
 * dropped and the requests in flight (AsyncTask) are waited for, so that nothing of one test reaches the next.
 * The app's own exit (System.exit in MyApp.exitApp, RestartHandler, CrashHandler, HomeActivity) would end the test
 * JVM; ExitGuard turns it into an exception in the test that reached it.
 */
public class HostApp extends MyApp {

	/** This run's activities not yet destroyed, in the order of creation, with the last lifecycle step each took. */
	private final Map<Activity, String> activities = new LinkedHashMap<>();
	/** This run's services not yet destroyed (support/AppHost creates them). */
	public final List<Service> services = new ArrayList<>();

	@Override
	public void onCreate() {
		ExitGuard.install();
		CryptoProvider.install();
		// Robolectric's player schedules its next event twice at each end of a looping track, so a 1 s track doubles
		// the main queue every second; a phone loops without that. The music gets a day's length: no run reaches its end.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PackageInfo downloads = new PackageInfo();
		downloads.packageName = "com.android.providers.downloads";
		shadowOf(getPackageManager()).installPackage(downloads);
		registerActivityLifecycleCallbacks(new Lifecycle());
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		Instrumentation in = ShadowInstrumentation.getInstrumentation();
		for (Activity a : new ArrayList<>(activities.keySet())) {
			String step = activities.get(a);
			if (step == null || a.getParent() != null) {
				continue; // destroyed meanwhile, or a page that its parent ends
			}
			if (step.equals("resumed")) {
				in.callActivityOnPause(a);
			}
			if (!step.equals("stopped")) {
				in.callActivityOnStop(a);
			}
			in.callActivityOnDestroy(a);
		}
		for (Service s : services) {
			s.onDestroy();
		}
		services.clear();
		// what a test set in the stand-ins and the app left unused: a payment answered paid, a share waiting in WeChat
		ReflectionHelpers.setStaticField(AliPay.class, "nextPaid", false);
		ReflectionHelpers.setStaticField(PayActivity.class, "nextPaid", false);
		ReflectionHelpers.setStaticField(Purchase.class, "nextPaid", false);
		ReflectionHelpers.setStaticField(i.class, "pending", null);
		// the image loader's queue ends with the process (a delivery dropped with the main queue would hold its URL in flight)
		ImageLoader images = ReflectionHelpers.getStaticField(BitmapCache.class, "imageLoader");
		if (images != null) {
			((RequestQueue) ReflectionHelpers.getField(images, "mRequestQueue")).stop();
			ReflectionHelpers.setStaticField(BitmapCache.class, "imageLoader", null);
		}
		// requests in flight: the serial executor's current task, the pool's; quiet for 100 ms (a task between two
		// workers' hands shows in neither for a moment)
		ThreadPoolExecutor requests = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 25000; // the app's requests time out after 20 s
		for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < end; ) {
			boolean busy = ReflectionHelpers.getField(AsyncTask.SERIAL_EXECUTOR, "mActive") != null
					|| requests.getActiveCount() > 0 || !requests.getQueue().isEmpty();
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		super.onTerminate();
	}

	private final class Lifecycle implements ActivityLifecycleCallbacks {
		@Override
		public void onActivityCreated(Activity a, Bundle state) {
			activities.put(a, "created");
		}

		@Override
		public void onActivityStarted(Activity a) {
			activities.put(a, "started");
		}

		@Override
		public void onActivityResumed(Activity a) {
			activities.put(a, "resumed");
		}

		@Override
		public void onActivityPaused(Activity a) {
			activities.put(a, "paused");
		}

		@Override
		public void onActivityStopped(Activity a) {
			activities.put(a, "stopped");
		}

		@Override
		public void onActivitySaveInstanceState(Activity a, Bundle state) {
		}

		@Override
		public void onActivityDestroyed(Activity a) {
			activities.remove(a);
		}
	}

	/**
	 * Keeps the app's System.exit from ending the test JVM: a security manager (JDK 17 still has them; surefire's
	 * argLine sets java.security.manager=allow) that refuses an exit called from the app's code with a
	 * SecurityException, thrown where the app exits (in a test, that test fails), and allows every other exit and
	 * permission (surefire's own exit at the end).
	 */
	static final class ExitGuard extends SecurityManager {
		static synchronized void install() {
			if (System.getSecurityManager() == null) {
				System.setSecurityManager(new ExitGuard());
			}
		}

		@Override
		public void checkExit(int status) {
			if (StackWalker.getInstance().walk(s -> s.skip(1).anyMatch(f -> f.getClassName().startsWith("com.valravo.popclient.")))) {
				throw new SecurityException("host: the app's System.exit(" + status + ") kept from ending the test JVM");
			}
		}

		/**
		 * Empty, unlike the JDK's SecurityManager, which asks the access controller and throws
		 * when a permission is not granted; the JDK's other checks come through here, so the guard
		 * refuses only what checkExit refuses.
		 */
		@Override
		public void checkPermission(java.security.Permission perm) {
		}

		@Override
		public void checkPermission(java.security.Permission perm, Object context) {
		}
	}
}
