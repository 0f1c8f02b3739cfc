/*
 * Reacts to page selection in ViewPagerActivity. It plays the click sound, retitles the navigation
 * bar and moves MobileAgent's pause and resume reports from the page being left to the new one. It
 * then clears count tags for the sub tab shown on the current page. Child pages live in the static
 * ViewPagerActivity.childActivities map, keyed by page index. The position of keys 7, 5 and 0 in
 * MissionUtil's mission-count map decides which page index holds the ask-stock, focus and market
 * pages. Selecting page 0 also sends PageNavigator to destination 10.
 */
package com.valravo.popclient.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.chinaMobile.MobileAgent;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.askstock.AskStockActivity;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.model.IndexedLinkedMap;
import com.valravo.popclient.recommend.FocusActivity;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.IntentionTagManager;
import com.valravo.popclient.util.PageNavigator;
import com.valravo.popclient.util.SoundPlayer;

import java.util.Map;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ViewPagerActivity activity;

    PageChangeListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    /**
     * Scroll state and scroll offsets are not needed; only page selection is handled.
     */
    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        MyApp.logDebug("market", "onPageSelected:" + position);
        // ViewPager reports programmatic setCurrentItem changes here too, so the sound plays for
        // those as well as for swipes.
        SoundPlayer.playSound(R.raw.guloo);
        // The title is looked up by the newly selected position.
        NavController.updateNavTitle((Activity) null, NavController.getTabTitle(position));
        // currentTab still holds the page being left until reportTabStat sets it to position.
        MobileAgent.onPause((Activity) ViewPagerActivity.childActivities.get(Integer.valueOf(this.activity.currentTab)));
        this.activity.reportTabStat(position);
        // The resume is reported for the new page, pairing with the pause reported for the old
        // page above.
        MobileAgent.onResume((Activity) ViewPagerActivity.childActivities.get(Integer.valueOf(position)));
        IntentionTagManager.getInstance();
        // The page checked below is taken from NavController's current activity and its
        // getCurrentTab, not from position, so it can differ from the page just selected.
        Activity current = NavController.getCurrentActivity();
        // If this is null, all of the tag clearing below is skipped.
        IndexedLinkedMap missionCounts = MissionUtil.getMissionCounts();
        // pick the count tag for the sub tab shown on the current page
        if (current != null && current instanceof ViewPagerActivity && missionCounts != null) {
            int currentPosition = ((ViewPagerActivity) current).getCurrentTab();
            // indexOf gives the page index that key 7 holds. For example, if key 7 is the third
            // key in the map, the ask-stock page must be at index 2 before its sub tab is
            // examined.
            if (missionCounts.indexOf(Integer.valueOf(7)) == currentPosition) {
                Map childPages = ViewPagerActivity.childActivities;
                if (childPages != null) {
                    // The int autoboxes to Integer here, which matches the Integer.valueOf keys
                    // used for this map elsewhere.
                    ViewPagerActivity.ChildPageCallback page = (ViewPagerActivity.ChildPageCallback) childPages.get(currentPosition);
                    if (page != null) {
                        // Sub tabs 1 to 4 each clear one count tag; any other tab clears nothing.
                        int tab = ((AskStockActivity) page).getCurrentTab();
                        if (tab == 1) {
                            IntentionTagManager.clearTagCount("TAG_TEACHER_ANSWER_COUNT");
                        } else if (tab == 2) {
                            IntentionTagManager.clearTagCount("TAB_AUTO_ANSWER_COUNT");
                        } else if (tab == 3) {
                            IntentionTagManager.clearTagCount("AREA_EM_SOFT_COUNT");
                        } else if (tab == 4) {
                            IntentionTagManager.clearTagCount("TAG_NEWSPAPER_COUNT");
                        }
                    }
                }
            } else if (missionCounts.indexOf(Integer.valueOf(5)) == currentPosition) {
                Map childPages = ViewPagerActivity.childActivities;
                if (childPages != null) {
                    ViewPagerActivity.ChildPageCallback page = (ViewPagerActivity.ChildPageCallback) childPages.get(currentPosition);
                    if (page != null) {
                        // Focus sub tabs 1 to 3 clear tags. Tab 3 clears AREA_EM_SOFT_COUNT, the
                        // same tag as the ask-stock page's tab 3.
                        int tab = ((FocusActivity) page).getSelectedTab();
                        if (tab == 1) {
                            IntentionTagManager.clearTagCount("AREA_VIDEO_COUNT");
                        } else if (tab == 2) {
                            IntentionTagManager.clearTagCount("AREA_EM_PACK_COUNT");
                        } else if (tab == 3) {
                            IntentionTagManager.clearTagCount("AREA_EM_SOFT_COUNT");
                        }
                    }
                }
            } else if (missionCounts.indexOf(Integer.valueOf(0)) == currentPosition) {
                Map childPages = ViewPagerActivity.childActivities;
                if (childPages != null) {
                    ViewPagerActivity.ChildPageCallback page = (ViewPagerActivity.ChildPageCallback) childPages.get(currentPosition);
                    // On the market page only sub tab type 3 clears a tag, AREA_EM_PACK_COUNT,
                    // which is also cleared by the focus page's tab 2.
                    if (page != null && ((MarketActivity) page).getSelectedTabType() == 3) {
                        IntentionTagManager.clearTagCount("AREA_EM_PACK_COUNT");
                    }
                }
            }
        }
        // This is checked against position rather than the NavController page, so it fires every
        // time page 0 is selected.
        if (position == 0) {
            PageNavigator.goSomewhere(10);
        }
    }
}
