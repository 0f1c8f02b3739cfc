/*
 * Shows one of four tab fragments in a container, chosen through a RadioGroup, as a child page of
 * ViewPagerActivity. onCreate only registers the activity. onChildLoaded later sets the layout,
 * finds the views and commits the start fragment, so the view fields stay null before it runs.
 * RadioCheckListener and selectChildTab both reach showTab, which builds a new fragment and
 * replaces the container. ignoreCheckChange lets selectTab check a button in code without that
 * swap.
 */
package com.valravo.popclient.aboutme;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.AnimationHelper;

import java.util.HashMap;
import java.util.Map;

public class AboutMeActivity extends FragmentActivity implements ViewPagerActivity.ChildPageCallback {

    public static final String TAG = AboutMeActivity.class.getSimpleName() + " ";

    private RadioGroup tabGroup;
    private ScrollView tabScroll;
    /**
     * Set by selectTab before a check made in code; showTab then skips the fragment swap once and
     * clears it.
     */
    private boolean ignoreCheckChange = false;
    public int selectedTabId = R.id.rbInformation;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    /**
     * Start tab index; it stays 0 unless onChildLoaded finds a request in entry 3 of the mission
     * counts.
     */
    private int initialTab = 0;
    private Map fragmentsByTab = new HashMap();
    private ActivityInitListener currentFragment;

    /**
     * Makes a new fragment for index 0 to 3, logging an analytics event for 1 to 3, and records it
     * in fragmentsByTab over the previous one. Any other index stores and returns null, and a tab
     * shown again never reuses its earlier fragment.
     */
    private Fragment createFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                Fragment ii = new InformationFragment2();
                fragment = ii;
                break;
            case 1:
                Fragment mi = new MissionFragment();
                fragment = mi;
                AnalyticsEvents.trackEventWithLabel("【个人中心-任务】任务标签按钮", "个人中心");
                break;
            case 2:
                Fragment gi = new MyGiftFragment();
                fragment = gi;
                AnalyticsEvents.trackEventWithLabel("【个人中心-收货管理】收货管理标签按钮", "个人中心");
                break;
            case 3:
                Fragment fi = new FollowerFragment();
                fragment = fi;
                AnalyticsEvents.trackEventWithLabel("【个人中心-我的关注】我的关注标签按钮", "个人中心");
                break;
            default:
                break;
        }

        fragmentsByTab.put(index, fragment);
        return fragment;
    }

    /**
     * Checks the button at tabIndex and scrolls to it. Only an unchecked button sets the flag, so
     * the check event that reaches showTab is skipped; an already checked button leaves the flag
     * alone.
     */
    private void selectTab(int tabIndex) {
        if (tabGroup != null && !((RadioButton) tabGroup.getChildAt(tabIndex)).isChecked()) {
            ignoreCheckChange = true;
            ((RadioButton) tabGroup.getChildAt(tabIndex)).setChecked(true);
        }

        if (tabScroll != null) {
            // Assumes equal button heights: a measured height of 400 over 4 buttons gives 100, so
            // index 3 scrolls to y 300.
            int tabHeight = tabScroll.getMeasuredHeight() / tabGroup.getChildCount();
            tabScroll.scrollTo(0, tabIndex * tabHeight);
        }
    }

    private int getTabId(int index) {
        return tabGroup.getChildAt(index).getId();
    }

    /**
     * Unless the flag is set, replaces the container with a new fragment for the button whose id
     * matches, with scale animations; an id that matches no button only updates selectedTabId.
     */
    final void showTab(int id) {
        selectedTabId = id;
        if (!ignoreCheckChange) {
            for (int i = 0; i < tabGroup.getChildCount(); i++) {
                if (tabGroup.getChildAt(i).getId() == id) {
                    FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                    tx.setCustomAnimations(R.anim.scale_in, R.anim.scale_out_leftward);
                    Fragment fragment = createFragment(i);
                    tx.replace(R.id.container, fragment);
                    tx.commit();
                }
            }
        } else {
            ignoreCheckChange = false;
        }
    }

    public final Fragment getFragment(int p) {
        return (Fragment) fragmentsByTab.get(p);
    }

    public final void showLoading() {
        AnimationHelper.showLayoutWithLoading(loadingLayout, loadingImage);
    }

    public final void hideLoading() {
        AnimationHelper.hideLayout(loadingLayout);
    }

    @Override
    public final void selectChildTab(int p) {
        // Maps codes 1, 2 and 3 to tab indexes 0, 1 and 3; other codes do nothing. selectTab keeps
        // its own check from swapping, so the direct showTab call swaps the fragment once, whether
        // or not the button was already checked.
        switch (p) {
            case 1:
                selectTab(0);
                showTab(getTabId(0));
                break;
            case 2:
                selectTab(1);
                showTab(getTabId(1));
                break;
            case 3:
                selectTab(3);
                showTab(getTabId(3));
                break;

            default:
                break;
        }
    }

    public final View getContentView() {
        return findViewById(R.id.rlContent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("popOOM", AboutMeActivity.TAG + "onCreate()");
        super.onCreate(savedInstanceState);
        // Registers this activity in ViewPagerActivity.childActivities under the key indexOf(3)
        // returns.
        ViewPagerActivity.childActivities.put(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(3)), this);
    }

    @Override
    protected void onDestroy() {
        Log.d("popOOM", AboutMeActivity.TAG + "onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d("popOOM", AboutMeActivity.TAG + "onResume()");
        super.onResume();
    }

    @Override
    protected void onStop() {
        Log.d("popOOM", AboutMeActivity.TAG + "onStop()");
        super.onStop();
    }

    @Override
    public final void onChildLoaded() {
        Log.e("aboutMe", "initMe()");
        setContentView(R.layout.aboutme_activity);
        AnalyticsEvents.trackEvent("个人中心");
        tabGroup = (RadioGroup) findViewById(R.id.rgTab);
        tabScroll = (ScrollView) findViewById(R.id.svTab);
        loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
        loadingImage = (ImageView) findViewById(R.id.ivLoading);

        // a requested start tab is consumed once and then reset
        if (MissionUtil.getMissionCounts().get(3) != null) {
            // A stored 1 starts on index 1, a MissionFragment; resetting the entry to 0 makes
            // later loads start on index 0.
            initialTab = (Integer) MissionUtil.getMissionCounts().get(3);
            MissionUtil.getMissionCounts().put(3, 0);
        }
        Fragment initialFragment = createFragment(initialTab);
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.container, initialFragment);
        currentFragment = (ActivityInitListener) initialFragment;
        tx.commit();
        int index = initialTab;
        ((RadioButton) tabGroup.getChildAt(index)).setChecked(true);
        // Attached after the start button is checked, so that check does not reach showTab and
        // commit a second fragment.
        tabGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

        // Only this start fragment receives onActivityInit; fragments shown later through showTab
        // do not.
        currentFragment.onActivityInit();
        selectTab(initialTab);
        // The fragment committed above stays. Any other start tab only records its button id.
        if (initialTab != 0) {
            int initialTabId = getTabId(initialTab);
            selectedTabId = initialTabId;
        }
    }

    @Override
    public final void onChildRefresh() {}

    @Override
    public final void onChildResult(int resultCode, int requestCode, Intent data) {}

    public static interface ActivityInitListener {

        public abstract void onActivityInit();
    }
}
