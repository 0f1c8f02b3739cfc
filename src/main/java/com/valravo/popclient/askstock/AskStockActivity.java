/*
 * Hosts the ask-stock page as a child of ViewPagerActivity, with four tabs that each show one
 * fragment in R.id.container. The views and fragments are built only when the parent calls
 * onChildLoaded, while onCreate just registers the activity with the parent. showTab is the single
 * switching point: it highlights the chosen tab view, hides every added fragment, adds the chosen
 * one on first use and shows it. The parent drives the page through the child callbacks, and
 * fragments reach the loading overlay through LoadingController.
 */
package com.valravo.popclient.askstock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.LoadingController;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.Refreshable;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.RegisterDialog;
import com.valravo.popclient.util.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class AskStockActivity extends FragmentActivity implements ViewPagerActivity.ChildPageCallback, LoadingController {
	public final static String TAG = AskStockActivity.class.getSimpleName() + " ";

    //悬浮窗
    private LinearLayout loadingLayout;
    private ImageView loadingImage;

    //布局
    private FrameLayout containerLayout;

    //标签
    private LinearLayout teacherLayout;
	private LinearLayout autoLayout;
	private LinearLayout newPaperLayout;
    private LinearLayout emCommodityLayout;

    /**
     * 1-based tab number as used by showTab; the page starts on the teacher tab.
     */
    private int currentTab = 1;
    List tabViews = new ArrayList<View>();

    /**
     * Set from the stored user's login state each time onChildLoaded runs.
     */
    public boolean isMember = false;
    Handler handler = new Handler();

    //Fragment
    Fragment currentFragment = null;
    private AnswerTypeFragment answerFragment;
    private AutoAnswerFragment onlineFragment;
    private AskStockNewspaperFragment newspaperFragment;
    private EmSoftFragment emSoftFragment;
    /**
     * Fragments already added to the container, so that showTab adds each one at most once and can
     * hide all of them before showing one.
     */
    private ArrayList fragments;

    /**
     * Requires onChildLoaded to have filled tabViews and fragments first; a tab outside 1 to 4
     * makes tabViews.get throw before any fragment work is done.
     */
    void showTab(int tab) {
		View selectedView = (View) tabViews.get(tab - 1);
		for (Object tabView : tabViews) {
			// Only the first child of each tab view is restyled: the selected one gets the orange
			// border and the rest become transparent.
			if (tabView == selectedView) {
				((ViewGroup) tabView).getChildAt(0).setBackgroundResource(R.drawable.border_null_transparentorange);
			} else {
                ((ViewGroup) tabView).getChildAt(0).setBackgroundResource(R.color.transparent);
			}
		}

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Every known fragment is hidden first, so only the one shown at the end of this method
        // stays visible.
        for(Object fragment : fragments) {
            fragmentTransaction.hide((Fragment) fragment);
        }

        // Each case counts an analytics event and an intention tag, adds its fragment to the
        // container the first time it is selected, then makes it current.
        switch (tab) {
            case 1:
                AnalyticsEvents.trackEvent("【问股】<专家诊股>展现");
                IntentionTagManager.getInstance().incrementTag(
                        "AREA_STOCK_ANSWER_COUNT");

                if(!fragments.contains(answerFragment)) {
                    fragmentTransaction.add(R.id.container, answerFragment);
                    fragments.add(answerFragment);
                }
                currentFragment = answerFragment;
                break;

            case 2:
                AnalyticsEvents.trackEvent("【问股】<在线问股>展现");
                IntentionTagManager.getInstance().incrementTag(
                        "AREA_STOCK_ANSWER_COUNT");

                if(!fragments.contains(onlineFragment)) {
                    fragmentTransaction.add(R.id.container, onlineFragment);
                    fragments.add(onlineFragment);
                }
                currentFragment = onlineFragment;
                break;

			case 3:
                AnalyticsEvents.trackEvent("【问股】<云帆软件>展现");
                IntentionTagManager.getInstance().incrementTag(
						"AREA_EM_SOFT_COUNT");

                // emSoftFragment is already in the list once onChildLoaded has run, so this add is
                // skipped after that.
                if(!fragments.contains(emSoftFragment)) {
                    fragmentTransaction.add(R.id.container, emSoftFragment);
                    fragments.add(emSoftFragment);
                }
                currentFragment = emSoftFragment;
                break;

			case 4:
                AnalyticsEvents.trackEvent("【问股】<每日研报>展现");
                IntentionTagManager.getInstance().incrementTag(
                        "TAG_NEWSPAPER_COUNT");

                if(!fragments.contains(newspaperFragment)) {
                    fragmentTransaction.add(R.id.container, newspaperFragment);
                    fragments.add(newspaperFragment);
                }
                currentFragment = newspaperFragment;
				break;
		}

        // currentTab changes only when a fragment is shown. commitAllowingStateLoss lets the
        // switch commit even after the activity state has been saved, at the cost of the change
        // not being kept on restore.
        if(currentFragment != null) {
            currentTab = tab;
            fragmentTransaction.show(currentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
	}

	@Override
	public void onChildRefresh() {
		MyApp.logDebug("temp", TAG + "onLatestSalesDataGot");

		// Every fragment that can become current must implement Refreshable, or this cast throws
		// ClassCastException.
		if(currentFragment != null) {
			((Refreshable)currentFragment).refresh();
		}
	}

    /**
     * Shows the register dialog over containerLayout, with AskStockHandler receiving its result;
     * containerLayout is set only in onChildLoaded.
     */
    public void loadBanner() {
        RegisterDialog.getInstance().showRegister(MyApp.getContext(),
                containerLayout, new AskStockHandler(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers under the position of 7 in the mission-count list; if 7 is absent, indexOf
		// gives -1 and that becomes the key.
		ViewPagerActivity.childActivities.put(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(7)), this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reselects the current tab on every resume, which re-hides and re-shows the fragments and
		// counts that tab's analytics event again.
		showTab(currentTab);
	}

    @Override
    public void showLoading() {
        AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);
    }

    @Override
    public void onChildResult(int i, int j, Intent intent) {
        // Forwards every activity result, whatever its request code, to the newspaper fragment
        // only.
        newspaperFragment.onActivityResult(i, j, intent);
    }

    @Override
    public void hideLoading() {
        AnimationHelper.getInstance().hide(loadingLayout);
    }

    @Override
    public void selectChildTab(int index) {
        showTab(index);
    }

    @Override
    public void onChildLoaded() {
        AnalyticsEvents.trackEvent("【问股】模块被预览");

        // The layout is inflated here rather than in onCreate, so every view field stays null
        // until the parent calls this method.
        setContentView(R.layout.ask_stock_activity);

        loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
        loadingImage = (ImageView) findViewById(R.id.ivLoading);

        containerLayout = (FrameLayout) findViewById(R.id.flContainer);

        teacherLayout = (LinearLayout) findViewById(R.id.llTeacher);
        autoLayout = (LinearLayout) findViewById(R.id.llAuto);
        newPaperLayout = (LinearLayout) findViewById(R.id.llNewPaper);
        emCommodityLayout = (LinearLayout) findViewById(R.id.llEMCommodity);

        // The order of these calls sets the tab numbers showTab uses: teacher 1, auto 2, commodity
        // 3, newspaper 4.
        tabViews.add(teacherLayout);
        tabViews.add(autoLayout);
        tabViews.add(emCommodityLayout);
        tabViews.add(newPaperLayout);

        emCommodityLayout.setOnClickListener(new AskStockTabClickListener(this));
        autoLayout.setOnClickListener(new TabTwoClickListener(this));
        teacherLayout.setOnClickListener(new TabOneClickListener(this));
        newPaperLayout.setOnClickListener(new TabFourClickListener(this));

        fragments = new ArrayList<>();
        answerFragment = new AnswerTypeFragment();
        onlineFragment = new AutoAnswerFragment();
        emSoftFragment = new EmSoftFragment();
        newspaperFragment = new AskStockNewspaperFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The commodity fragment is added and committed on its own before the first showTab, so it
        // is already in the container and in the list when tab 3 is chosen.
        fragments.add(emSoftFragment);
        fragmentTransaction.add(R.id.container, emSoftFragment);
        fragmentTransaction.commit();
        showTab(currentTab);

        // isMember is true only when loadUser reports a logged-in user.
        if(UserPrefs.getInstance().loadUser().isLoggedIn()) {
            isMember = true;
        } else {
            isMember = false;
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
