/*
 * Application subclass that keeps process-wide state in static fields and offers static helpers
 * for the rest of the app. These cover toasts that fall back to the main thread, logging gated by
 * a debug switch, checks of which task and activity are on top, the shared database and resources,
 * and restart and exit. onCreate fills the context, database and resources, so the helpers that
 * read them work only after it has run. Restart is deferred through RestartHandler, and exit tears
 * down the session, activities and service before ending the process.
 */
package com.valravo.popclient;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.db.LocalDbHelper;
import com.valravo.popclient.service.WorldMessageService;
import com.valravo.popclient.state.CrashHandler;
import com.valravo.popclient.state.CurrentUi;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.SoundPlayer;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

	/**
	 * Application context set in onCreate; every toast, database and top-of-stack helper reads it.
	 */
	static Context context;

	private static Resources resources;
	private static SQLiteDatabase database;
	/**
	 * True here, so logError, logDebug and logInfo all write to Log.
	 */
	private static boolean debug = true;
	public static List messageList = new ArrayList();
	public static View view = null;
	public static long lastClickTime = 0;
	public static boolean flag = false;
	public static String title = "";
	private static String subtitle;

	public static String getTitle() {
		return title;
	}

	public static void setTitle(String title) {
		MyApp.title = title;
	}

	public static void showToastIfType(final String message,
			final int uiToShowToast) {
		// The toast appears only when the screen index tracked by CurrentUi equals the caller's
		// type; otherwise the call does nothing.
		if (CurrentUi.currentUiIndex == uiToShowToast) {
			try {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				// The first attempt throws on a thread without a Looper; the toast is then shown
				// from the main thread.
				e.printStackTrace();
				try {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
						}
					});
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	public static void logError(String tag, String message) {
		if (debug) {
			Log.e(tag, message);
		}
	}

	/**
	 * 判断程序是否在栈顶
	 */
	public static boolean isAppOnTop(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
		// Only the single most recent task is requested. An empty list gives false; otherwise the
		// package of that task's top activity is compared with this app's package.
		return !runningTaskInfoList.isEmpty()
				&& runningTaskInfoList.get(0).topActivity.getPackageName()
						.equals(MyApp.context.getPackageName());
	}

	/**
	 * 判断指定类名的Activity是否在栈顶
	 */
	public static boolean isActivityOnTop(Context context, String name) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
		if (!runningTaskInfoList.isEmpty()) {
			ComponentName componentName = runningTaskInfoList.get(0).topActivity;
			String mName = componentName.getClassName();
			// TextUtils.equals is null-tolerant, so a null name compares unequal instead of
			// throwing.
			if (TextUtils.equals(mName, name)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public static void resetState() {
		subtitle = "";
		title = "";
	}

	public static void setSubtitle(String mSubTitle) {
		MyApp.subtitle = mSubTitle;
	}

	public static void logDebug(String tag, String message) {
		if (debug) {
			Log.d(tag, message);
		}
	}

	public static String getSubtitle() {
		return MyApp.subtitle;
	}

	public static void showShortToast(final String message) {
		try {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			try {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
					}
				});
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	public static void logInfo(String tag, String message) {
		if (debug) {
			Log.i(tag, message);
		}
	}

	public static Context getContext() {
		return context;
	}

	public static void showLongToast(final String message) {
		try {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					}
				});
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * 以默认配置刷新资源后返回
	 */
	public static Resources getResources2() {
		// A fresh Configuration reset to defaults is written into the shared Resources object, so
		// every later lookup through it is affected, not just this caller's.
		Configuration configuration = new Configuration();
		configuration.setToDefaults();
		resources.updateConfiguration(configuration,
				resources.getDisplayMetrics());
		return resources;
	}

	public static SQLiteDatabase getDatabase() {
		// The database is normally opened already in onCreate; this lazy path opens it through
		// LocalDbHelper only if the field is still null.
		if (database == null) {
			LocalDbHelper helper = new LocalDbHelper(context);
			database = helper.getWritableDatabase();
		}

		return database;
	}

	public static void restartApp() {
		String msg = MyApp.getResources2().getString(R.string.restart_app);
		showLongToast(msg);
		// A Handler built this way takes the calling thread's Looper, so this must run on a thread
		// that has one. The restart runs 3000 ms later, which leaves the toast time to show.
		Handler handler = new RestartHandler();
		Message message = new Message();
		handler.sendMessageDelayed(message, 3000);
	}

	public static void exitApp() {
		// Logout runs first, while the activities and service still exist. Then all tracked
		// activities close, the message service stops, the home screen comes forward and the
		// process ends.
		ServerApi.getInstance().logoutUser();
		NavController.finishAll();

		Context ctx = MyApp.getContext();
		// 停止服务
		ctx.stopService(new Intent(ctx, WorldMessageService.class));

		// 回到桌面并退出
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK is required because the home intent is started from the application context
		// rather than from an activity.
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(home);
		System.exit(0);
		// 杀死进程
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onCreate() {
		// crashHandler实例化
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 初始化
		crashHandler.install(getApplicationContext());

		// These three fields back getContext, getDatabase and getResources2; the push listener
		// registered below reads the context when a push arrives.
		context = getApplicationContext();
		LocalDbHelper helper = new LocalDbHelper(context);
		database = helper.getWritableDatabase();
		resources = getResources();

		// 初始化播放声音
		SoundPlayer.init(this);
		
		
		// 初始化融云sdk
		RongIMClient.init(context);
		
		// 注册push消息监听
		RongIMClient.setOnReceivePushMessageListener(new PushMessageListener(this));
		
		super.onCreate();
	}

	@Override
	public void onLowMemory() {
		Log.d("popError", "onLowMemory()");
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		Log.d("popError", "onTerminate()");
		super.onTerminate();
	}

	@Override
	public void onTrimMemory(int level) {
		Log.d("popError", "onTrimMemory()    level = " + level);
		super.onTrimMemory(level);
	}

}
