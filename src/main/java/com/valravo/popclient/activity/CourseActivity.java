/*
 * Start-up screen that shows a background, a loading animation and a progress bar, initialises the
 * purchase SDK, then logs the user in before opening MainActivity or LogInActivity. autoLogin
 * picks the path from stored flags: fresh installs register with a device identifier, members log
 * in with a saved phone and password, and other users log in with the stored identifier. After
 * login, onLoginSucceeded loads column parameters, onCountsLoaded fetches missions, and
 * onMissionsLoaded opens the main screen with a welcome flag. Callback classes and the handlers
 * drive these steps, sharing the macAddress field and the popup.
 */
package com.valravo.popclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.IndentedLabel;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.ServerParams;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.AppUpdater;
import com.valravo.popclient.util.DeviceHelper;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.Preferences;
import com.valravo.popclient.util.RechargeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动时扉页.
 */
public class CourseActivity extends Activity {
	/**
	 * 引导页的适配器.
	 */
	public final class PageAdapter extends PagerAdapter {
		private List pageViews;

		public PageAdapter(List list) {
			pageViews = list;
		}

		public final void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
			arg0.removeView((View) pageViews.get(arg1));
		}

		public final int getCount() {
			return pageViews.size();
		}

		public final Object instantiateItem(ViewGroup arg0, int arg1) {
			// Pages are inflated once and reused, so destroyItem must remove a view before it is
			// added again; Android rejects adding a view that already has a parent.
			arg0.addView((View) pageViews.get(arg1), 0);
			// The view itself is the page key, which is why isViewFromObject compares by identity.
			return pageViews.get(arg1);
		}

		public final boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/**
	 * 记录当前引导页.
	 */
	public final class PageChangeListener implements
			android.support.v4.view.ViewPager.OnPageChangeListener {

		public final void onPageScrollStateChanged(int arg0) {
		}

		public final void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public final void onPageSelected(int arg0) {
			// Kept so that setupPages can reopen the pager at the same page when the pages are
			// rebuilt.
			currentPage = arg0;
		}
	}

	/** The Constant TAG. */
	private final String TAG = CourseActivity.class.getSimpleName();

	/** The current page. */
	int currentPage = 0;

	/** The page1. */
	View page1;

	/** The page2. */
	View page2;

	/** The page3. */
	View page3;

	/** The page4. */
	View page4;

	/** The page5. */
	View page5;

	/** The pages. */
	List pages;

	/** The inflater. */
	LayoutInflater inflater;

	/** The register page. */
	View registerPage;

	/** The viewPager. */
	ViewPager viewPager;

	/** The container layout. */
	private RelativeLayout containerLayout;

	/** The progress bar. */
	ProgressBar progressBar;

	/**
	 * Value shown in progressBar, from 0 to 100; the navigation methods set it to 100 before
	 * leaving.
	 */
	int progress = 0;

	/** The loading layout. */
	LinearLayout loadingLayout;

	/** The loading image. */
	private ImageView loadingImage;

	/** The reason list. */
	ArrayList reasonList;

	/** The container. */
	View container;

	/** The reasonable text. */
	TextView reasonableText;

	/** The People name text. */
	TextView peopleNameText;

	/** The popup window. */
	PopupWindow popupWindow;

	/** CourseHandler shows the guide dialog. */
	private final int MSG_SHOW_GUIDE = 10;

	/** CourseHandler dismisses the popup. */
	private final int MSG_DISMISS_POPUP = 11;

	/** CourseHandler shows step one complete. */
	private final int MSG_STEP_ONE_COMPLETE = 12;

	/** CourseHandler finishes and exits the app. */
	private final int MSG_EXIT = 13;

	/** CourseHandler updates the progress bar. */
	private final int MSG_UPDATE_PROGRESS = 14;
	/** CourseHandler shows a random reason. */
	private final int MSG_SHOW_REASON = 15;

	/** The handler. */
	Handler handler = new CourseHandler(this);

	/** The mac address. */
	String macAddress = "";

	/**
	 * Instantiates a new startup activity.
	 */
	public CourseActivity() {

	}

	/**
	 * 新版本安装后初始化本地配置
	 */
	static void initSpIfNecessary() {
		Log.e("preferences", "initSpIfNecessary()...");
		// 0.0.0 is the default when no version was saved. If isVersionNewer reports this build
		// newer than the stored version, all preferences are cleared.
		String userApkVersion = Preferences.getInstance()
				.getStringPreference(1, "version", "0.0.0");
		String thisApkVersion = AppUpdater.getInstance()
				.getCurrentVersionName();
		Log.e("preferences", "userApkVersion=" + userApkVersion);
		Log.e("preferences", "thisApkVersion=" + thisApkVersion);
		if (!AppUpdater.getInstance().isVersionNewer(thisApkVersion,
				userApkVersion)) {
			Log.e("preferences", "no need to init preferences!");
		} else {
			Log.e("preferences", "preferences init start...");
			Preferences.getInstance().clearPreferences();
		}
	}

	/**
	 * 显示弹出窗口
	 */
	static void showPopup(CourseActivity activity) {
		try {
			// A failure only prints the stack trace and leaves popupWindow as it was.
			activity.popupWindow = DialogUtil.getInstance().showWaitPopup(
					activity, activity.findViewById(R.id.container));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登录但不进入主界面
	 */
	static void loginWithoutEnterMain(CourseActivity activity,
			String loginName, String password) {
		Log.e("registerLogin", "courseActivity loginWithoutEnterMain...");
		// Sends the same request as login, but the reply goes to CourseLoginToastCallback and
		// MissionUtil.refreshing is left alone.
		ServerApi.getInstance().loginUser(loginName, password,
				AppUpdater.getInstance().getCurrentVersionName(),
				new CourseLoginToastCallback(activity));
	}

	static void saveLoginPassword(String password) {
		Preferences.getInstance().putSecretString2("loginPassword", password);
	}

	/**
	 * 登录
	 * 
	 * @param loginName
	 *            loginName
	 * @param password
	 *            password
	 */
	final void login(String loginName, String password) {
		Log.e("registerLogin", "courseActivity login...");
		// Reset before the login request is sent, unlike in loginWithoutEnterMain.
		MissionUtil.refreshing = false;
		ServerApi.getInstance().loginUser(loginName, password,
				AppUpdater.getInstance().getCurrentVersionName(),
				new CourseLoginStatusCallback(this));
	}

	/**
	 * Load device id.
	 */
	private void loadDeviceId(boolean useMac) {
		if (useMac) {
			macAddress = DeviceHelper.getInstance().getMacAddress(this);
		} else {
			// The fallback identifier joins IMEI and nickname with a dash, so it is never empty.
			// It is stored under the same macAddress key as a real MAC.
			macAddress = AppState.userInfo.getImei() + "-"
					+ AppState.userInfo.getNickname();
		}

		Log.e("device", "macAddress=" + macAddress);
		Preferences.getInstance().putStringPreference("macAddress", macAddress);
	}

	/**
	 * 保存会员登录状态和手机号
	 */
	static void saveMemberLogin(String phone) {
		// Sets the session as logged in and stores the member flag and phone. The password is
		// saved separately by saveLoginPassword, and the member path in autoLogin needs both.
		AppState.loggedIn = true;
		Preferences.getInstance().putSecretBoolean2("isMember", true);
		Preferences.getInstance().putSecretString2("loginPhone", phone);
	}

	final boolean hasMacAddress() {
		// As a side effect this reads the stored value back into the macAddress field, so callers
		// then use the persisted identifier. The empty string and the all-zero literal both count
		// as absent.
		macAddress = Preferences.getInstance()
				.getStringPreference(1, "macAddress", "");
		return !("".equals(macAddress)) && !("000000000000".equals(macAddress));
	}

	/**
	 * 获取设备标识，并用它注册登录
	 */
	final void loginWithMac() {
		Log.e("registerLogin", "saveMacLogInfoAndLogIn()");
		// 打开手机WIFI
		if (DeviceHelper.getInstance().enableWifi()) {
			// 等待连上WIFI，最多1.5秒
			long startTime = System.currentTimeMillis();
			// Busy loop with no sleep. It blocks the calling thread until Wi-Fi connects or 1500
			// ms pass, and the MAC is read in either case.
			while (true) {
				if (DeviceHelper.getInstance().isWifiConnected(this)) {
					break;
				} else {
					Log.e("registerLogin", "阻塞等待WIFI连接...");
					long now = System.currentTimeMillis();
					if (now - startTime >= 1500) {
						Log.e("registerLogin",
								"WIFI连接超时，该用户使用的可能是移动网络");
						break;
					}
				}
			}

			loadDeviceId(true);
			if (hasMacAddress()) {
				Log.e("registerLogin", "mac获取到，用mac注册");
				registerDevice(macAddress);
				return;
			} else {
				Log.e("registerLogin", "mac获取不到，用iemi注册");
			}
		}

		// Reached when Wi-Fi could not be enabled or no usable MAC was read.
		loadDeviceId(false);
		registerDevice(macAddress);
	}

	static void clearPopupWindow(CourseActivity activity) {
		activity.popupWindow = null;
	}

	/**
	 * 注册用户
	 * 
	 * @param macNumber
	 *            MAC地址
	 */
	private void registerDevice(String macNumber) {
		// Checks the stored identifier, not the argument; both callers store the identifier first
		// through loadDeviceId, so the two agree.
		if (!hasMacAddress()) {
			DialogUtil.getInstance().showNoMacDialog(this);
		} else {
			// Registration sends the identifier together with Settings.appKey, and
			// RegisterLoginCallback receives the reply.
			ServerApi.getInstance().registerWithMac(macNumber, Settings.appKey,
					new RegisterLoginCallback(this, macNumber));
		}
	}

	/**
	 * 各个引导页的事件.
	 */
	final void setupPages() {
		// Needs pages and registerPage, which initPages fills just before calling this.
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		// Every page except the last gets a next-page button; the last page, registerPage, gets
		// its own two listeners below.
		for (int i = 0; i < pages.size() - 1; i++) {
			((View) pages.get(i)).findViewById(R.id.btn).setOnClickListener(
					new NextPageClickListener(this));
		}
		registerPage.findViewById(R.id.btnRegister).setOnClickListener(
				new RequestClickListener(this));
		registerPage.findViewById(R.id.tvNoRegister).setOnClickListener(
				new RefreshClickListener(this));

		viewPager.setAdapter(new PageAdapter(pages));
		viewPager.setOnPageChangeListener(new PageChangeListener());
		// currentPage survives a rebuild, so calling initPages again returns to the page last
		// shown.
		viewPager.setCurrentItem(currentPage);

	}

	/**
	 * 自动登录：新用户先注册，会员用手机号密码登录，其他用户用设备标识登录
	 */
	static void autoLogin(CourseActivity activity) {
		// Also publishes the member flag to AppState.loggedIn.
		boolean isMember = AppState.loggedIn = Preferences.getInstance()
				.getSecretBoolean2("isMember", false);
		// Defaults to true, so a device with no stored flag, including one whose preferences were
		// just cleared, takes the device registration path.
		boolean isFresh = Preferences.getInstance().getSecretBoolean2(
				"thisGuyIsFresh", true);
		Log.e("temp", "thisGuyIsFresh=" + isFresh);
		if (!isFresh) {
			boolean isAutoLogin = Preferences.getInstance()
					.getBooleanPreference(0, "isAutoLogin", true);
			Log.e("registerLogin", "autoLogin?" + isAutoLogin);
			// With auto-login turned off, the user goes straight to the login screen whatever
			// their member status.
			if (!isAutoLogin) {
				activity.goToLogin();
			} else if (isMember) {
				String loginPhone = Preferences.getInstance().getSecretString2(
						"loginPhone", "");
				String loginPassword = Preferences.getInstance()
						.getSecretString2("loginPassword", "");
				// Both saved credentials must be non-empty; otherwise the login screen opens
				// instead.
				if (!loginPhone.equals("") && !loginPassword.equals("")) {
					activity.login(loginPhone, loginPassword);
				} else {
					activity.goToLogin();
				}
			} else if (activity.hasMacAddress()) {
				// Non-members log in with the stored identifier as the name and a fixed password
				// literal.
				activity.login(activity.macAddress, "1234567890");
			} else {
				Log.e("registerLogin", "macAddress=" + activity.macAddress);
				Log.e("registerLogin", "showNoMacDialog()...");
				DialogUtil.getInstance().showNoMacDialog(activity);
			}
		} else {
			activity.loginWithMac();
		}
	}

	/**
	 * 直接前往登录界面
	 */
	final void goToLogin() {
		// Progress jumps to 100 before this activity finishes and hands over to LogInActivity.
		this.progress = 100;
		progressBar.setProgress(this.progress);

		startActivity(new Intent(this, LogInActivity.class));
		finish();
		System.gc();
	}

	static void startBackgroundTask(CourseActivity activity) {
		new CourseLoadThread(activity).start();
	}

	static void loadStockCodes(CourseActivity activity) {
		ServerApi.getInstance().fetchAllStockCodes(new StockCodeCallback(activity));
	}

	/**
	 * 进入主界面，并传递推送的目标页
	 */
	static void goMainActivity(CourseActivity activity) {
		activity.progress = 100;
		activity.progressBar.setProgress(activity.progress);
		// Queues MSG_DISMISS_POPUP for CourseHandler before switching screens.
		activity.handler.sendEmptyMessage(activity.MSG_DISMISS_POPUP);
		// -1 is the default when the intent carries no destPage extra; only a real value is
		// forwarded.
		int destPage = activity.getIntent().getIntExtra("destPage", -1);
		if (destPage != -1) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("destPage", destPage);
			activity.startActivity(intent);
			MyApp.logDebug("getuipush",
					"goMainActivity():向下传递destPage=>destPage:" + destPage);
		} else {
			activity.startActivity(new Intent(activity, MainActivity.class));
		}
		activity.finish();
		System.gc();
	}

	/**
	 * 进入主界面并显示欢迎，同时传递推送的目标页
	 */
	static void goMainActivityWithWelcome(CourseActivity activity) {
		activity.progress = 100;
		activity.progressBar.setProgress(activity.progress);
		Intent intent = new Intent(activity, MainActivity.class);
		// Set before the branch, so both branches start MainActivity with the welcome flag.
		intent.putExtra("showWelcome", true);
		activity.handler.sendEmptyMessage(activity.MSG_DISMISS_POPUP);
		int destPage = activity.getIntent().getIntExtra("destPage", -1);
		if (destPage != -1) {
			intent.putExtra("destPage", destPage);
			activity.startActivity(intent);
			MyApp.logDebug("getuipush",
					"goMainActivity():向下传递destPage=>destPage:" + destPage);
		} else {
			activity.startActivity(new Intent(intent));
		}
		activity.finish();
		System.gc();
	}

	static void getMissionsOnline(CourseActivity activity) {
		Log.d("mission", "CourseActivity->getMissionsOnline...");
		// Both mission fetches send the same request and differ only in the callback:
		// AboutMeListCallback2 here, SimpleListCallback in reloadMissionsOnline.
		ServerApi.getInstance().fetchData(Settings.dataVersion,
				new AboutMeListCallback2(activity));
	}

	static void reloadMissionsOnline(CourseActivity activity) {
		Log.d("mission", "CourseActivity->getMissionsOnline...");
		ServerApi.getInstance().fetchData(Settings.dataVersion,
				new SimpleListCallback(activity));
	}

	/**
	 * 载入引导页
	 */
	static void initPages(CourseActivity activity) {
		activity.inflater = activity.getLayoutInflater();
		activity.page1 = activity.inflater.inflate(R.layout.course1, null);
		activity.page2 = activity.inflater.inflate(R.layout.course2, null);
		activity.page3 = activity.inflater.inflate(R.layout.course3, null);
		activity.page4 = activity.inflater.inflate(R.layout.course4, null);
		activity.page5 = activity.inflater.inflate(R.layout.course5, null);
		activity.registerPage = activity.inflater.inflate(R.layout.course6,
				null);
		activity.pages = new ArrayList();
		activity.pages.add(activity.page1);
		activity.pages.add(activity.page2);
		activity.pages.add(activity.page3);
		activity.pages.add(activity.page4);
		activity.pages.add(activity.page5);
		activity.pages.add(activity.registerPage);
		// Needs loadingLayout, which onCreate looks up; the layout is hidden only after the pages
		// are wired.
		activity.setupPages();
		activity.loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * 参数未载入时检查新版本
	 */
	static void checkNewVersion(CourseActivity activity) {
		// Runs only while no server params are cached. It sends the stored latestVersion, or 0 if
		// none was saved, to sync stock codes from that point.
		if (ServerParams.params == null || ServerParams.params.size() <= 0) {
			int latestVersion = Preferences.getInstance().getIntPreference(1,
					"latestVersion", 0);
			ServerApi.getInstance().syncStockCodes(latestVersion + "",
					new IncrementalStockCodeCallback(activity));
		}
	}

	/**
	 * 参数未载入时从服务器获取
	 */
	static void loadParams(CourseActivity activity) {
		if (ServerParams.params == null || ServerParams.params.size() <= 0) {
			// UserStatsCallback receives the param reply; nothing is sent when params are already
			// cached.
			ServerApi.getInstance().fetchData("param",
					new UserStatsCallback(activity));
		}
	}

	static void reloadStockCodes(CourseActivity activity) {
		ServerApi.getInstance().fetchAllStockCodes(
				new StockCodeCallback(activity));
	}

	static void sendProgressUpdate(CourseActivity activity) {
		// Only queues MSG_UPDATE_PROGRESS; the bar changes when CourseHandler handles the message.
		activity.handler.sendEmptyMessage(activity.MSG_UPDATE_PROGRESS);
	}

	final void updateProgressBar() {
		sendProgressUpdate(this);
	}

	/**
	 * 初始化本地配置、同步码表，然后自动登录
	 */
	final void loadCourseData() {
		// The steps start on the main thread, whose looper the handlers they create need.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Order matters here: preferences may be cleared before autoLogin reads its flags,
				// so a fresh install sees the defaults.
				initSpIfNecessary();
				checkNewVersion(CourseActivity.this);
				autoLogin(CourseActivity.this);
			}
		});
	}

	/**
	 * 购买SDK初始化完成：载入引导页并开始登录
	 */
	final void updateLoadingState() {
		initPages(this);
		// The pages are built before the background loading thread starts.
		startBackgroundTask(this);
	}

	static void clearCache() {
		System.gc();
	}

	/**
	 * 登录成功：载入各栏目参数，再载入任务
	 */
	final void onLoginSucceeded() {
		loadParams(this);
		// When params were already cached, loadParams sent nothing, so the flow moves straight on
		// to missions here.
		if (ServerParams.params != null && ServerParams.params.size() > 0) {
			onCountsLoaded();
		}
	}

	final void onLoginSucceededWithToast() {
		// Unlike onLoginSucceeded, this path skips params and reloads missions with
		// SimpleListCallback.
		reloadMissionsOnline(this);
	}

	final void reloadStockCodes() {
		reloadStockCodes(this);
	}

	final void onCountsLoaded() {
		// Replaces any cached params with MissionUtil's mission counts before the missions are
		// fetched.
		ServerParams.params = MissionUtil.getMissionCounts();
		getMissionsOnline(this);
	}

	final void onDetailLoaded() {
		reloadMissionsOnline(this);
	}

	final void onMissionsLoaded() {
		goMainActivityWithWelcome(this);
	}

	final void showGuideDialog() {
		showPopup(this);
	}

	final void onPopupDismissed() {
		clearPopupWindow(this);
	}

	final void showStepOneComplete() {
		// Rebuilds all guide pages, and setupPages restores currentPage.
		initPages(this);
	}

	final void showServerMessage(String msg) {
		MyApp.showLongToast(msg);
	}

	final void hideLoadingDialog() {
		handler.sendEmptyMessage(MSG_DISMISS_POPUP);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Log.e("temp", "onActivityResult,requestCode=" + requestCode);

		// Request code 405 retries the device registration path.
		if (requestCode == 405) {
			loginWithMac();
		}
	}

	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.course_activity);

		AnalyticsEvents.trackEvent("扉页");

		container = findViewById(R.id.container);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		reasonableText = (TextView) findViewById(R.id.tvReasonable);
		peopleNameText = (TextView) findViewById(R.id.tvPeopleName);
		containerLayout = (RelativeLayout) findViewById(R.id.container);

		// 贴心提示
		reasonList = new ArrayList();
		// Twenty text and author pairs are loaded from string resources into reasonList.
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable1), MyApp.getResources2().getString(
				R.string.reasonable1_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable2), MyApp.getResources2().getString(
				R.string.reasonable2_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable3), MyApp.getResources2().getString(
				R.string.reasonable3_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable4), MyApp.getResources2().getString(
				R.string.reasonable4_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable5), MyApp.getResources2().getString(
				R.string.reasonable5_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable6), MyApp.getResources2().getString(
				R.string.reasonable6_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable7), MyApp.getResources2().getString(
				R.string.reasonable7_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable8), MyApp.getResources2().getString(
				R.string.reasonable8_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable9), MyApp.getResources2().getString(
				R.string.reasonable9_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable10), MyApp.getResources2().getString(
				R.string.reasonable10_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable11), MyApp.getResources2().getString(
				R.string.reasonable11_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable12), MyApp.getResources2().getString(
				R.string.reasonable12_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable13), MyApp.getResources2().getString(
				R.string.reasonable13_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable14), MyApp.getResources2().getString(
				R.string.reasonable14_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable15), MyApp.getResources2().getString(
				R.string.reasonable15_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable16), MyApp.getResources2().getString(
				R.string.reasonable16_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable17), MyApp.getResources2().getString(
				R.string.reasonable17_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable18), MyApp.getResources2().getString(
				R.string.reasonable18_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable19), MyApp.getResources2().getString(
				R.string.reasonable19_author)));
		reasonList.add(new IndentedLabel(MyApp.getResources2().getString(
				R.string.reasonable20), MyApp.getResources2().getString(
				R.string.reasonable20_author)));

		new ProgressThread(this).start();
		new ProgressPollThread(this).start();

		// 扉页背景
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.title_page);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(getResources(),
				bitmap);
		container.setBackgroundDrawable(bitmapdrawable);

		loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
		loadingImage = (ImageView) findViewById(R.id.ivLoading);

		AnimationHelper.getInstance().startLoading(loadingImage);

		RechargeManager.getInstance().initPurchaseSdk(this,
				new CourseHandler2(this));
	}

	/**
	 * Called when the activity is about to be destroyed.
	 */
	protected void onDestroy() {
		// Assumes the background is still the BitmapDrawable set in onCreate. The view drops it
		// before the bitmap is recycled, so nothing draws a recycled bitmap.
		BitmapDrawable bitmapdrawable = (BitmapDrawable) container
				.getBackground();
		container.setBackgroundResource(0);
		bitmapdrawable.setCallback(null);
		bitmapdrawable.getBitmap().recycle();

		RechargeManager.getInstance().clearListener();

		super.onDestroy();
	}
}
