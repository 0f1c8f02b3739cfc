/*
 * Shows a tabbed "about me" screen, where a radio group of tab buttons inside a scroll view picks
 * which fragment fills the container. selectTab scrolls to the button, checks it and calls
 * showTab. showTab finds the button's index and swaps in a new fragment from createFragment. The
 * suppressCheckEvent flag makes the next showTab call after a code-driven check return early
 * without swapping. The starting tab comes from the "initialTab" intent extra.
 */
package com.valravo.popclient.aboutme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.PopbackableActivity;
import com.valravo.popclient.util.LoadingAnimator;
import com.valravo.popclient.util.StatsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 *“关于我”主页面，以标签页切换各子页面
 */
public class AboutMeActivityII extends PopbackableActivity {
	private ScrollView scrollView; // 标签按钮所在的滚动区域
	
	private RadioGroup tabGroup; // 各个标签页切换按钮的容器
	
	/** 加载状态组件 */
	private LinearLayout loadingLayout; // 加载状态容器
	private ImageView loadingImage; // “加载中”图标

	/** 为true时跳过下一次选中事件引起的fragment切换 */
	private boolean suppressCheckEvent = false; 

	/** 当前被选中的标签页按钮ID */
	public int selectedTabId = R.id.rbInformation;

	/** 当前被选中的标签页索引 */
	private int currentTab = 0;

	/** 缓存已创建的fragment */
	private Map<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>();

	/**
	 * 切换到指定索引的标签页
	 */
	private void selectTab(int currentTab) {
		this.currentTab = currentTab; 
		
		int index = this.currentTab;
		// The flag is raised only when the target button is not yet checked; if it already is, no
		// flag is set and the showTab call below swaps fragments directly.
		if (tabGroup != null && !((RadioButton) tabGroup.getChildAt(index)).isChecked()){
			suppressCheckEvent = true; // 此次选中事件由代码触发，跳过监听器中的fragment切换
			((RadioButton) tabGroup.getChildAt(index)).setChecked(true); // 同步选中对应的标签按钮
			}
		// Scrolls one equal share of the measured height per index: a height of 600 with 3 buttons
		// gives 200 per step, so index 1 scrolls to y=200.
		if (scrollView != null)
			scrollView.scrollTo(0, index * (scrollView.getMeasuredHeight() / tabGroup.getChildCount())); 

		if (currentTab >= 0)
			showTab(tabGroup.getChildAt(index).getId());
	}

	/** 按标签索引创建fragment并缓存 */
	private Fragment createFragment(int index) {
		// Only indexes 0, 1 and 3 get a fragment; any other index leaves null, which is still put
		// in fragmentCache and returned, and showTab then makes no swap.
		Fragment fragment = null;
		switch (index) {
		case 0:
			fragment = new InformationFragment();
			break;
		case 1:
			fragment = new PasswordFragment();
			break;
		case 3:
			fragment = new AccountFragment();
			break;
		}

		fragmentCache.put(index, fragment);

		return fragment;
	}

	 /**
	  * 按标签按钮ID切换显示对应的fragment
	  */
	final void showTab(int selectedTabId) {
		this.selectedTabId = selectedTabId; 

		// The flag covers exactly one call: selectedTabId is already recorded, the flag is cleared
		// and the visible fragment stays as it was.
		if (suppressCheckEvent) {
			suppressCheckEvent = false;
			return; // 代码触发的选中事件，不在此处切换fragment
		}

		// The button's position in the group is the index passed to createFragment, so the button
		// order in the layout must match the cases there.
		for (int i = 0; i < tabGroup.getChildCount(); i++) {
			if (tabGroup.getChildAt(i).getId() == selectedTabId) {
				Fragment fragment = createFragment(i);
				if (fragment == null)
					continue; // 该索引没有对应的fragment，不切换
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				// The animations are set before replace so that they apply to this swap.
				ft.setCustomAnimations(R.anim.scale_in, R.anim.scale_out_leftward);
				ft.replace(R.id.container, fragment);
				ft.commit(); // 切换fragment
			}
		}
	}

	/** 显示加载状态 */
	public final void showLoading() {
		LoadingAnimator.getInstance();
		LoadingAnimator.showLoading(loadingLayout, loadingImage);
	}

	/** 隐藏加载状态 */
	public final void hideLoading() {
		LoadingAnimator.getInstance();
		LoadingAnimator.hideLoading(loadingLayout);
	}
	
	@Override
	public final void showThirdTab() {}

	@Override
	public final void showFourthTab() {}

	@Override
	public final void showFifthTab() {}


	/** 显示个人信息标签 */
	@Override
	public final void showInformationTab() {
		StatsReporter.getInstance();
		selectTab(0);
	}

	/** 显示第二个标签 */
	@Override
	public final void showSecondTab() {
		StatsReporter.getInstance();
	
		selectTab(1);
	}

	/** 日志前缀 */
	public static final String logPrefix = AboutMeActivityII.class.getSimpleName() + " ";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		Log.d("popOOM", logPrefix + "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutme_activity);

	    tabGroup = (RadioGroup) findViewById(R.id.rgTab);
	    scrollView = (ScrollView) findViewById(R.id.svTab);
		loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
		loadingImage = (ImageView) findViewById(R.id.ivLoading);

		// 初始化要显示内容区域
		Fragment frag = createFragment(currentTab);
		// The first fragment is committed without animation before any listener is attached.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.container, frag);
		ft.commit();

		((RadioButton) tabGroup.getChildAt(currentTab)).setChecked(true);
		// Attached after button 0 is checked, so that first check reaches no listener.
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

		// With the default extra 0 the button is already checked, so showTab replaces the first
		// fragment again, this time animated; with 1 the flag is raised before button 1 is
		// checked.
		selectTab(getIntent().getIntExtra("initialTab", 0));
	}
	
	@Override
	protected void onDestroy() {
		Log.d("popOOM",logPrefix + "onDestroy()");
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d("popOOM",logPrefix + "onResume()");
		super.onResume();	
	}
	
	@Override
	protected void onStop() {
		Log.d("popOOM",logPrefix + "onStop()");
		super.onStop();
	}

	
}
