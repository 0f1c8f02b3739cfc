/*
 * Shows a gift-centre screen with five clickable tab layouts on the left and a content frame on
 * the right. initViews binds the views, creates the five fragments and the listeners, then opens
 * tab 5. switchTab highlights a tab, hides every fragment added so far, adds the chosen one on
 * first use and shows it, all in one transaction. Tabs are numbered from 1 in the order recharge,
 * exchange, emsoft, newspaper, empack, matching both tabLayouts and the switch cases. initViews
 * must run before switchTab, onResume or forwardActivityResult, because they use the lists and
 * fragments it creates.
 */
package com.valravo.popclient.gift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.PageCallback;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.askstock.EmsoftFragment;
import com.valravo.popclient.askstock.NewspaperFragment;
import com.valravo.popclient.config.PageRegistry;
import com.valravo.popclient.config.UserSession;
import com.valravo.popclient.model.AccountInfo;
import com.valravo.popclient.net.ApiClient;
import com.valravo.popclient.util.EventCounter;
import com.valravo.popclient.util.LoadingAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品中心页面
 * 	包括充值、兑换、欧派讯秘、各类报纸、藏宝箱
 */
public class MallActivity extends FragmentActivity implements ViewPagerActivity.PageActivity,
		PageCallback {
	/** 左侧标签 */
	/** 充值标签按钮 */
	private LinearLayout rechargeLayout;
	
	/** 兑换标签按钮 */
	private LinearLayout exchangeLayout;
	
	/** 欧派讯秘标签按钮 */
	private LinearLayout emsoftLayout;
	
	/** 各类报纸标签按钮 */
	private LinearLayout newspaperLayout;
	
	/** 藏宝箱标签按钮 */
	private LinearLayout empackLayout;

	/** 左侧标签列表 */
	private List tabLayouts;
	
	/** 已添加的fragment列表 */
	private List shownFragments;
	
	/** 右侧内容区域 */
	/** 充值fragment */
	private RechargeFragment rechargeFragment;
	
	/** 兑换fragment */
	private ExchangeFragment exchangeFragment;
	
	/** 欧派讯秘fragment */
	private EmsoftFragment emsoftFragment;
	
	/** 藏宝箱fragment */
	private EmpackFragment empackFragment;
	
	/** 报纸fragment */
	private NewspaperFragment newspaperFragment;

	/** 账户信息区域 */
	/** 金元宝文本 */
	private TextView goldText;
	
	/** 银元宝文本 */
	private TextView silverText;

	/** 当前选中的标签序号 */
	private int currentTab = 1;
	
	/** 当前的fragment */
	private Fragment currentFragment = null;

	/** 账户信息区域 */
	/** 账户按钮 */
	private Button accountButton;
	
	/** “充值”按钮 */
	private Button rechargeButton;
	
	/** 账户信息容器 */
	LinearLayout rightTopLayout;
	
	/** 当前用户的账户信息 */
	AccountInfo accountInfo;
	
	/** 加载状态区域 */
	/** 加载状态容器 */
	public LinearLayout loadingLayout;
	
	/** “加载中”图标 */
	ImageView loadingImage;

	/**
	 * 选择某个标签
	 * 
	 * @param newTab
	 *            新选择标签的序号，从1开始
	 */
	private void switchTab(int newTab) {
		// newTab - 1 turns the 1-based tab into a list index: tab 5 highlights tabLayouts.get(4),
		// the empack layout, and a value outside 1..5 throws here.
		highlightTab((View)tabLayouts.get(newTab - 1));

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		
		// Hiding every added fragment and then showing only the chosen one keeps the others
		// attached with their state, instead of replacing them.
		for(Fragment fragment : (List<Fragment>)shownFragments)
			ft.hide(fragment);
		
		// 替换右侧内容区域
		switch (newTab) {
		case 1:
			// shownFragments records what has already been added to flContainer, so each fragment
			// is added once and afterwards only shown.
			if (!shownFragments.contains(rechargeFragment)) {
				ft.add(R.id.flContainer, rechargeFragment);
				shownFragments.add(rechargeFragment);
			}
			currentFragment = rechargeFragment;
			break;
		case 2:
			if (!shownFragments.contains(exchangeFragment)) {
				ft.add(R.id.flContainer, exchangeFragment);
				shownFragments.add(exchangeFragment);
			}
			currentFragment = exchangeFragment;
			break;
		case 3:
			// Tabs 3, 4 and 5 each count an event under their own key on every selection,
			// including the reselection done in onResume.
			EventCounter.getInstance();
			EventCounter.countEvent("AREA_EM_SOFT_COUNT"); // 点击欧派讯秘tab的计数
			if (!shownFragments.contains(emsoftFragment)) {
				ft.add(R.id.flContainer, emsoftFragment);
				shownFragments.add(emsoftFragment);
			}
			currentFragment = emsoftFragment;
			break;
		case 5:
			EventCounter.getInstance();
			EventCounter.countEvent("AREA_EM_PACK_COUNT"); // 点击藏宝箱tab的计数
			if (!shownFragments.contains(empackFragment)) {
				ft.add(R.id.flContainer, empackFragment);
				shownFragments.add(empackFragment);
			}
			currentFragment = empackFragment;
			break;
		case 4:
			EventCounter.getInstance();
			EventCounter.countEvent("TAG_NEWSPAPER_COUNT"); // 点击各类报纸tab的计数
			if (!shownFragments.contains(newspaperFragment)) {
				ft.add(R.id.flContainer, newspaperFragment);
				shownFragments.add(newspaperFragment);
			}
			currentFragment = newspaperFragment;
			break;
		}

		if(currentFragment != null) {
			ft.show(currentFragment);
			// commitAllowingStateLoss lets the switch go through even after the activity state has
			// been saved; that saved state then does not include it.
			ft.commitAllowingStateLoss();
			currentTab = newTab; // 同时更新当前标签序号
		}
	}

	/**
	 * 高亮显示某个标签
	 * 
	 * @param highlightedTab
	 *            要高亮显示的标签
	 */
	private void highlightTab(View highlightedTab) {
		// Tabs are compared by identity. The first child of the selected layout gets the orange
		// border and every other tab's first child gets a transparent background.
		for (View tab : (List<View>)tabLayouts) {
			if (tab == highlightedTab)
				((ViewGroup)tab).getChildAt(0).setBackgroundResource(R.drawable.border_null_transparentorange);
			else
				((ViewGroup)tab).getChildAt(0).setBackgroundResource(R.color.transparent);
		}
	}

	/** 展开或收起账户信息区域，展开时请求账户信息 */
	static void toggleAccountPanel(MallActivity activity) {
		// isShown is false when the panel or any ancestor is not visible. In that case this branch
		// opens the panel, shows loading and requests account info for UserSession.userId;
		// otherwise the panel animates out and is set to GONE.
		if (!activity.rightTopLayout.isShown()) {
			LoadingAnimator.getInstance().showAnimated(activity.rightTopLayout, R.anim.scale_in_leftward, null, false);
			activity.rightTopLayout.setVisibility(View.VISIBLE);
			LoadingAnimator.getInstance();
			LoadingAnimator.showLoading(activity.loadingLayout, activity.loadingImage);
			// The response goes to AccountInfoCallback, which is handed this activity.
			ApiClient.getInstance().requestAccountInfo(String.valueOf(UserSession.userId),
					new AccountInfoCallback(activity));
		} else {
			LoadingAnimator.getInstance().hideAnimated(activity.rightTopLayout, R.anim.scale_out_rightward, null, false);
			activity.rightTopLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Static entry point that switches the tab on the given activity, using the same 1-based
	 * numbering.
	 */
	static void openTab(MallActivity activity, int tab) {
		activity.switchTab(tab);
	}

	/** 显示加载状态 */
	@Override
	public final void showLoading() {
		LoadingAnimator.getInstance();
		LoadingAnimator.showLoading(loadingLayout, loadingImage);
	}
	
	@Override
	public final void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are forwarded only to the newspaper fragment.
		newspaperFragment.onActivityResult(requestCode, resultCode, data);
	}

	/** 隐藏加载状态 */
	@Override
	public final void hideLoading() {
		LoadingAnimator.getInstance();
		LoadingAnimator.hideLoading(loadingLayout);
	}

	@Override
	public final void showTab(int currentTab) {
		switchTab(currentTab);
	}

	@Override
	public final void initViews() {
		setContentView(R.layout.mall_activity);
		rightTopLayout = (LinearLayout)findViewById(R.id.llRightTop);
		accountButton = (Button) findViewById(R.id.btnAccount);
		rechargeButton = (Button)findViewById(R.id.btnRecharge);
		goldText = (TextView) findViewById(R.id.tvGold);
		silverText = (TextView) findViewById(R.id.tvSilver);
		loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
		loadingImage = (ImageView) findViewById(R.id.ivLoading);
		
		rechargeLayout = (LinearLayout)findViewById(R.id.llRecharge);
		exchangeLayout = (LinearLayout)findViewById(R.id.llExchange);
		emsoftLayout = (LinearLayout)findViewById(R.id.llEmsoft);
		newspaperLayout = (LinearLayout)findViewById(R.id.llNewspaper);
		empackLayout = (LinearLayout)findViewById(R.id.llEmpack);
		
		// The add order fixes the tab numbers: recharge 1, exchange 2, emsoft 3, newspaper 4,
		// empack 5.
		tabLayouts = new ArrayList<View>();
		tabLayouts.add(rechargeLayout);
		tabLayouts.add(exchangeLayout);
		tabLayouts.add(emsoftLayout);
		tabLayouts.add(newspaperLayout);
		tabLayouts.add(empackLayout);
		
		accountButton.setOnClickListener(new AccountButtonListener(this));
		rechargeButton.setOnClickListener(new RechargeButtonListener(this));
		rechargeLayout.setOnClickListener(new RechargeTabListener(this));
		exchangeLayout.setOnClickListener(new ExchangeTabListener(this));
		emsoftLayout.setOnClickListener(new EmsoftTabListener(this));
		empackLayout.setOnClickListener(new EmpackTabListener(this));
		newspaperLayout.setOnClickListener(new NewspaperTabListener(this));
		// All five fragments exist before switchTab runs below, which adds them to flContainer on
		// demand.
		shownFragments = new ArrayList<Fragment>();
		emsoftFragment = new EmsoftFragment();
		newspaperFragment = new NewspaperFragment();
		exchangeFragment = new ExchangeFragment();
		rechargeFragment = new RechargeFragment();
		empackFragment = new EmpackFragment();		

		// Opens the empack tab first, which also sets currentTab to 5.
		switchTab(5);
		highlightTab(empackLayout);
	}

	/** 获取当前标签序号 */
	public final int getCurrentTab() {
		return currentTab;
	}

	@Override
	public final void onPageEvent() {}

	/** 刷新账户余额显示 */
	protected final void refreshBalances() {
		// accountInfo must already be assigned here; appending an empty string turns the numbers
		// into text.
		goldText.setText(accountInfo.getGold() + "");
		silverText.setText(accountInfo.getSilver() + "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/** 日志前缀 */
	public static final String logPrefix = MallActivity.class.getSimpleName() + " ";
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Registers this instance in ViewPagerActivity.activityMap under the key PageRegistry
		// returns for 4, before any view is set up.
		ViewPagerActivity.activityMap.put(PageRegistry.getInstance().getPageKey(Integer.valueOf(4)), this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Reapplies the current tab on every resume, so the highlight and the visible fragment
		// follow currentTab; after initViews this shows empack again.
		switchTab(currentTab);
	}
	
	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();
	}
	
	/**
	 * The body is empty, so nothing is written to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
}
