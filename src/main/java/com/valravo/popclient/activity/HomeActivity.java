/*
 * Startup screen. It shows a full-screen title image, records screen metrics and device info, and
 * one second later hands control to HomeUpdateRunnable through a HomeMessageHandler. With a
 * network, goToCourseActivity opens CourseActivity, forwarding any push destination page and
 * reporting the push click. Without one, checkNetworkAndStart shows a no-connection dialog.
 * openNetworkSettings opens system settings with request code 404, and on return onActivityResult
 * polls every second for up to a minute, measured from the shared waitStartTime, before quitting
 * the process.
 */
package com.valravo.popclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.receiver.GeTuiPushReceiver;
import com.valravo.popclient.util.AesCrypto;
import com.valravo.popclient.util.DeviceHelper;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.Preferences;

public class HomeActivity extends Activity {

	/**
	 * Start of the current one-minute network wait. onActivityResult sets it, and refreshWaitTime
	 * resets it, which restarts the full minute the polling Runnable measures.
	 */
	private long waitStartTime;

	private final int firstCode = 10;
	private final int secondCode = 11;

	private Handler handler = new HomeMessageHandler(this);

	RelativeLayout rootLayout;

	/**
	 * Counts calls to showAppInitWaitDialog and is only printed; the post-increment makes the
	 * first call print 0.
	 */
	int showDialogCount = 0;

	/**
	 * Last popup returned by DialogUtil. clearInitWaitDialog drops this reference without
	 * dismissing the popup.
	 */
	PopupWindow popupWindow;

	// ----------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// go fullscreen
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Must come after requestWindowFeature above, since Android rejects window feature
		// requests once content is set.
		setContentView(R.layout.home_activity);
		Log.e("registerLogin", "isMember?" + Preferences.getSecretBoolean2("isMember", false));

		try {
			String cc1 = AesCrypto.decrypt("YOUR_AES_KEY", "D30C029A50EC87F2A395844A1C9C1110");
			Log.e("temp", "D30C029A50EC87F2A395844A1C9C1110=" + cc1);
			String cc2 = AesCrypto.decrypt("YOUR_AES_KEY", "8A8F9F547620AAD42BB1F0491C40B507");
			Log.e("temp", "8A8F9F547620AAD42BB1F0491C40B507=" + cc2);
			String cc3 = AesCrypto.decrypt("YOUR_AES_KEY", "9E3004A7CD159A7CFB229D25A4A00818");
			Log.e("temp", "9E3004A7CD159A7CFB229D25A4A00818=" + cc3);
		} catch (Exception e) {
			Log.e("popError", "exception occured while test():e=" + e);
			e.printStackTrace();
		}

		rootLayout = (RelativeLayout) this.findViewById(R.id.rlContainer);
		// The image is wrapped in a BitmapDrawable so onDestroy can cast the background back and
		// recycle its Bitmap.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.title_page);
		BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
		rootLayout.setBackgroundDrawable(bd);

		// collect screen info
		DeviceHelper dh = new DeviceHelper(this);
		dh.initScreenMetrics();


		// A second DeviceHelper is created for device info, so the two calls do not share an
		// instance.
		dh = new DeviceHelper(this);
		dh.collectDeviceInfo();


		handler.postDelayed(new HomeUpdateRunnable(this), 1000);
	}

	@Override
	protected void onDestroy() {
		// The background is read before setBackgroundResource(0) detaches it. The callback is then
		// cleared so the drawable keeps no reference to the view, and only after that is the
		// Bitmap recycled.
		if (rootLayout != null) {
			// Release background resource
			BitmapDrawable bd = (BitmapDrawable) rootLayout.getBackground();
			rootLayout.setBackgroundResource(0);
			bd.setCallback(null);
			bd.getBitmap().recycle();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_UP) {

			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("temp", "onActivityResult,requestCode=" + requestCode);

		// returning from the network settings screen
		if (requestCode == 404) {

			// Request code 404 is the one openNetworkSettings uses. The handler checks each second
			// until a network is available, then proceeds. After 60000 ms (one minute) without
			// one, it finishes and ends the process.
			waitStartTime = System.currentTimeMillis();

			handler.post(new Runnable() {
				@Override
				public void run() {
					if (DeviceHelper.getInstance().isNetworkAvailable(MyApp.getContext())) {
						goToCourseActivity();
						return;
					}
					if (System.currentTimeMillis() - waitStartTime >= 60000L) {
						// no network after one minute, exit popclient.
						finish();
						System.exit(0);
					}
					// Reached only when no network was found and the minute has not passed;
					// reposting the same Runnable repeats the check one second later.
					handler.postDelayed(this, 1000);
				}
			});
		}
	}

	/**
	 * Example: extras with destPage 3 start CourseActivity with destPage 3, while no extras or a
	 * missing destPage start it without the extra. The push click is reported only when both title
	 * and clickObj are present, and a missing msgId is sent as "-1".
	 */
	final void goToCourseActivity() {

		// report the push click when launched from a push notification
		int destPage = -1;
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			int msgId = bundle.getInt("msgId", -1);
			String pushCode = bundle.getString("pushCode", null);
			String title = bundle.getString("title", null);
			String clickObj = bundle.getString("clickObj", null);
			if (null != title && null != clickObj) {
				GeTuiPushReceiver.reportPushClick(msgId + "", pushCode, title, clickObj);
			}
			destPage = bundle.getInt("destPage", -1);
		}

		if (destPage != -1) {
			Intent intent = new Intent(this, CourseActivity.class);
			intent.putExtra("destPage", destPage);
			startActivity(intent);
			MyApp.logDebug("getuipush", "goCourseActivity():向下传递destPage=>" + "destPage:" + destPage);
		} else {
			Intent intent = new Intent(this, CourseActivity.class);
			startActivity(intent);
		}
		// Finishing removes this screen from the back stack, so Back from CourseActivity does not
		// return here.
		finish();
		System.gc();
	}

	/**
	 * 检查网络后进入扉页
	 */
	final void checkUpdate() {
		checkNetworkAndStart(this);
	}

	final void showNextDialog() {
		showAppInitWaitDialog(this);
	}

	final void onPopupDismissed() {
		clearInitWaitDialog(this);
	}

	final void refreshWaitTime() {
		waitStartTime = System.currentTimeMillis();
	}

	static void showAppInitWaitDialog(HomeActivity activity) {
		System.out.println("showAppInitWaitDialog:" + activity.showDialogCount++);
		try {
			// Any failure while showing is printed and swallowed, leaving popupWindow at its
			// previous value.
			activity.popupWindow = DialogUtil.getInstance().showWaitPopup(activity, activity.findViewById(R.id.container));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void clearInitWaitDialog(HomeActivity activity) {
		activity.popupWindow = null;
	}

	static void checkNetworkAndStart(HomeActivity activity) {
		DeviceHelper.getInstance();
		// With no network, CourseActivity is not started here. NoNetworkDialogListener receives
		// the activity so it can act on the dialog choice.
		if (!DeviceHelper.isNetworkAvailable(activity)) {
			DialogUtil.getInstance().showNoConnectionDialog(MyApp.getContext(), activity.findViewById(R.id.rlContainer),
					new NoNetworkDialogListener(activity));
		} else {
			activity.goToCourseActivity();
		}
	}

	static void openNetworkSettings(HomeActivity activity) {
		// newer systems have no separate wireless settings screen
		if (Build.VERSION.SDK_INT > 10) {
			activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 404);
		} else {
			activity.startActivityForResult(new Intent("android.settings.WIRELESS_SETTINGS"), 404);
		}
	}
}
