/*
 * Registers itself in ViewPagerActivity.childActivities under the index of mission count 5, and
 * builds its views only when the host calls onChildLoaded. Three tab buttons are paired by index
 * with three content views, and selectChildTab takes a 1-based position to show one content view
 * and hide the rest. Every server request goes through ServerApi with a callback object holding
 * this activity, and most start after showLoading. openPack stores the chosen pack in
 * AppState.packageInfo, and onChildResult reads it back after request 619 returns RESULT_OK to
 * call showPurchaseError with pay type "0".
 */
package com.valravo.popclient.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.LoadingController;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.adapter.EmPackGridAdapter;
import com.valravo.popclient.adapter.EmVideoGridAdapter;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.askstock.EmSoftFragment;
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 谈股论金: the section page for mission key 5, hosted by ViewPagerActivity. Sub-tabs: 1 videos,
 * 2 em packs (利好股), 3 em soft (askstock.EmSoftFragment). The layout is built in onChildLoaded.
 */
public class FocusActivity extends FragmentActivity implements ViewPagerActivity.ChildPageCallback, LoadingController {
	public static final String TAG = FocusActivity.class.getSimpleName() + " ";

	/**
	 * openStats sends message 2 to this handler, which was built with this activity.
	 */
	Handler handler = new FocusHandler(this);
	/**
	 * Anchor for the dialogs and the gold overlay; null until onChildLoaded runs.
	 */
	View rootView;
	LinearLayout emptyLayout;
	private LinearLayout loadingLayout;
	private ImageView loadingImage;

	/** 视频 */
	EmVideoGridAdapter adapter;
	GridView listView;
	/** 公告 */
	TextView textView;
	/** 利好股包 */
	List<StockPack> dataList = new ArrayList<StockPack>();
	/**
	 * Refers to the same list object as dataList, not a copy, so a change made through either name
	 * is seen through both.
	 */
	List packList = dataList;
	private GridView packGrid;

	/**
	 * Filled in the same order in onChildLoaded, so tabViews index i is the button for
	 * contentViews index i; both stay empty before then.
	 */
	private List<View> tabViews = new ArrayList<View>();
	private List<View> contentViews = new ArrayList<View>();
	private EmSoftFragment emSoftFragment;
	/**
	 * 1-based; starts at the videos tab and is applied by selectChildTab(selectedTab) when the
	 * layout is built.
	 */
	private int selectedTab = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key is the position of the Integer 5 in the mission count list; if 5 is absent,
		// indexOf gives -1 and the activity is stored under -1.
		ViewPagerActivity.childActivities.put(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(5)), this);
	}

	@Override
	public void onChildLoaded() {
		AnalyticsEvents.trackEvent("谈股论金");
		setContentView(R.layout.focus_activity);
		rootView = findViewById(R.id.llParent);
		emptyLayout = (LinearLayout) findViewById(R.id.llNodata);
		loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
		loadingImage = (ImageView) findViewById(R.id.ivLoading);
		listView = (GridView) findViewById(R.id.gvVideoList);
		packGrid = (GridView) findViewById(R.id.gvEmpacks);
		textView = (TextView) findViewById(R.id.tvVideoPushContent);

		int[] tabs = { R.id.btnWatch, R.id.btnEmpack, R.id.btnEmsoft };
		int[] contents = { R.id.llOnlineVideo, R.id.llEmpacks, R.id.flEmsoft };
		// i + 1 gives each listener a 1-based tab number, matching selectChildTab.
		for (int i = 0; i < tabs.length; i++) {
			View tab = findViewById(tabs[i]);
			tab.setOnClickListener(new TabClickListener(this, i + 1));
			tabViews.add(tab);
			contentViews.add(findViewById(contents[i]));
		}
		listView.setOnItemClickListener(new VideoItemClickListener(this));
		packGrid.setOnItemClickListener(new PackItemClickListener(this));
		textView.setOnClickListener(new NoticeClickListener(this));
		findViewById(R.id.btn_refresh).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.btnMine).setOnClickListener(new StatsClickListener(this));
		emptyLayout.setOnClickListener(new ReloadClickListener(this));

		emSoftFragment = new EmSoftFragment();
		// commitAllowingStateLoss lets the add go through even after the activity state has been
		// saved, at the cost of losing it on a restore.
		getSupportFragmentManager().beginTransaction().add(R.id.flEmsoft, emSoftFragment).commitAllowingStateLoss();
		selectChildTab(selectedTab);
		reloadData();
	}

	/** The site-wide sales figures (RefreshAllCallback) are shown on no view of this page. */
	@Override
	public void onChildRefresh() {
	}

	@Override
	public void onChildResult(int requestCode, int resultCode, Intent data) {
		// 人民币充值成功，重新购买利好股包
		if (requestCode == 619 && resultCode == RESULT_OK && AppState.packageInfo != null) {
			showPurchaseError(AppState.packageInfo, "0");
		}
	}

	@Override
	public void selectChildTab(int position) {
		// Out-of-range positions, including any call before onChildLoaded while the lists are
		// empty, leave both the tab and selectedTab unchanged.
		if (position < 1 || position > tabViews.size()) {
			return;
		}
		selectedTab = position;
		for (int i = 0; i < tabViews.size(); i++) {
			// Example: position 2 selects button index 1 and shows llEmpacks, hiding llOnlineVideo
			// and flEmsoft.
			tabViews.get(i).setSelected(i == position - 1);
			contentViews.get(i).setVisibility(i == position - 1 ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * This getter and getCurrentChildTab both return the same field.
	 */
	public int getSelectedTab() {
		return selectedTab;
	}

	public int getCurrentChildTab() {
		return selectedTab;
	}

	@Override
	public void showLoading() {
		AnimationHelper.showLayoutWithLoading(loadingLayout, loadingImage);
	}

	@Override
	public void hideLoading() {
		AnimationHelper.hide(loadingLayout);
	}

	void showContent() {
		listView.setVisibility(View.VISIBLE);
	}

	void renderList(List<StockPack> list) {
		// Each call replaces the grid's adapter with a new EmPackGridAdapter over the given list.
		packGrid.setAdapter(new EmPackGridAdapter(list));
	}

	/** 重新加载全部：视频、公告、利好股包 */
	void reloadData() {
		// showLoading runs once, and then the video, forecast and recommended pack requests are
		// started, each with its own callback.
		showLoading();
		ServerApi.getInstance().fetchVideoList(new ListResultCallback(this));
		ServerApi.getInstance().fetchGameForecast(new TextResultCallback(this));
		ServerApi.getInstance().fetchRecommendedPacks(new FocusDataCallback(this));
	}

	/** 刷新当前标签 */
	void refreshData() {
		showLoading();
		// Tab 2 refetches only the packs; tabs 1 and 3 both refetch the video list.
		if (selectedTab == 2) {
			ServerApi.getInstance().fetchRecommendedPacks(new FocusDataCallback(this));
		} else {
			ServerApi.getInstance().fetchVideoList(new ListResultCallback(this));
		}
	}

	/** 点赞之后刷新视频 */
	public void refreshPosts() {
		// Unlike refreshData, this does not call showLoading first.
		ServerApi.getInstance().fetchVideoList(new ListResultCallback(this));
	}

	void openNotice() {
		// Only switches to tab 1; no request is made.
		selectChildTab(1);
	}

	/** 我的股包 */
	void openStats() {
		handler.sendEmptyMessage(2);
	}

	void openPack(StockPack pack) {
		// Stored here so onChildResult can find the pack again after a recharge returns.
		AppState.packageInfo = pack;
		// The dialog gets the application context with rootView as anchor, and an ActionHandler
		// holding this activity and the pack.
		DialogUtil.getInstance().showEmPackInfoDialog(MyApp.getContext(), rootView, new ActionHandler(this, pack), pack);
	}

	void sharePack(StockPack pack) {
		DialogUtil.getInstance().showMsgDialog(this, rootView, MyApp.getResources2().getString(R.string.empack_share_title),
				MyApp.getResources2().getString(R.string.empack_share_msg), "果断分享", new ShareHandler(this, pack), 1);
	}

	void buyPack(StockPack pack) {
		DialogUtil.getInstance().showBuyEmStockDialog(MyApp.getContext(), rootView, pack, new RechargeHandler(this, pack));
	}

	/** 以支付方式 payType 购买利好股包 */
	void showPurchaseError(StockPack pack, String payType) {
		showLoading();
		// The pack id is sent as a decimal string, and the reply goes to a PurchaseResultCallback
		// holding the same pack.
		ServerApi.getInstance().fetchPackStocks(pack.getId() + "", payType, new PurchaseResultCallback(this, pack));
	}

	static void showInsufficientGold(FocusActivity activity, long goldPrice) {
		// Static, with the activity passed in; shows the host's overlay on that activity's
		// rootView with the gold price.
		ViewPagerActivity.showViewOverlay(activity.rootView, goldPrice);
	}

	/**
	 * Calls selectChildTab with the fixed 1-based tab number given at construction.
	 */
	static final class TabClickListener implements View.OnClickListener {
		final FocusActivity activity;
		private final int tab;

		TabClickListener(FocusActivity activity, int tab) {
			this.activity = activity;
			this.tab = tab;
		}

		@Override
		public void onClick(View v) {
			activity.selectChildTab(tab);
		}
	}
}
