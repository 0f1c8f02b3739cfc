/*
 * Turns a two-digit destination code into a tab position and a child tab, then shows that page.
 * The tens digit picks a tab id, 1 through 8 mapping to ids 0 through 7, and the id's position is
 * looked up in MissionUtil.getMissionCounts(); the units digit is the child tab. From MainActivity
 * it starts ViewPagerActivity with both as extras. From ViewPagerActivity it switches the tab and
 * child tab in place. On any other screen it only logs.
 */
package com.valravo.popclient.util;

import android.content.Intent;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.activity.ViewPagerActivity.ChildPageCallback;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.NavController;

import java.util.Map;

/**
 * 页面跳转导航（由GETUI推送信息）
 * 
 */
public final class PageNavigator {

    private static PageNavigator instance = null;

    public static PageNavigator getInstance() {
        if (instance == null) {
            instance = new PageNavigator();
        }
        return instance;
    }

    /**
     * 导航到指定Activity
     * 
     * @param destPage
     *            目标位置
     */
    public static void goSomewhere(int destPage) {
        // This default of 1 is kept when the tens digit is outside 1 to 8, so such codes still
        // open position 1.
        int index = 1;
        MyApp.logDebug("getuipush", "goSomewhere=>destPage:" + destPage);
        MyApp.logDebug("temp", "goSomewhere=>destPage:" + destPage);

        if (destPage == -1) {
            return;
        }

        // 两位数的public目标值，分别记录所在Tab以及其子页
        int initTab = destPage % 10;

        switch (destPage / 10) {
        case 1:
            index = MissionUtil.getMissionCounts().indexOf(
                    Integer.valueOf(0));
            break;
        case 2:
            index = MissionUtil.getMissionCounts().indexOf(
                    Integer.valueOf(1));
            break;
        case 3:
            index = MissionUtil.getMissionCounts().indexOf(
                    Integer.valueOf(2));
            break;
        case 4:
            index = MissionUtil.getMissionCounts().indexOf(
                    Integer.valueOf(3));
            break;
        case 5:
            index = MissionUtil.getMissionCounts().indexOf(
                    Integer.valueOf(4));
            break;
        case 6:
            index = MissionUtil.getMissionCounts().indexOf(
                    Integer.valueOf(5));
            break;
        case 7:
            index = MissionUtil.getMissionCounts().indexOf(
                    Integer.valueOf(6));
            break;
        case 8:
            index = MissionUtil.getMissionCounts().indexOf(
                    Integer.valueOf(7));
            break;

        default:
            break;
        }

        // A tab id missing from the mission count list has no page to go to.
        if (index == -1) {
            // A tab id missing from the mission count list returns -1 and stops navigation here.
            return;
        }

        if (NavController.getCurrentActivity() instanceof MainActivity) {

            Intent i = new Intent(NavController.getCurrentActivity(),
                    ViewPagerActivity.class);
            i.putExtra("position", index);
            // ViewPagerActivity reads these extras to pick its starting position and child tab.
            i.putExtra("initialTab", initTab);
            NavController.getCurrentActivity().startActivity(i);
        } else if (NavController.getCurrentActivity() instanceof ViewPagerActivity) {
            ViewPagerActivity.selectTab(index);

            Map<Integer, ChildPageCallback> childActivities = ViewPagerActivity
                    .childActivities;
            // childActivities must hold a page for this position; the child tab is then selected
            // on that page.
            childActivities.get(index).selectChildTab(initTab);

        } else {
            MyApp.logDebug("getuipush", "goSomewhere=>FUCK!TitleBar.getCurrentActivity()="
                    + NavController.getCurrentActivity());
        }
    }

}
