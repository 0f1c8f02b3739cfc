/*
 * Shows missions in a grid under three tabs and redraws it when mission data changes. onCreateView
 * finds the views and registers the fragment in six static MissionUtil observer maps under its
 * class name. It then loads missions from the server or from MissionManager's cache or the stored
 * stocks, depending on latestMissionDate. Choosing a tab flips the grid container out through
 * AnimationHelper with MissionHandler and a code from 1 to 3. The handler then fills the grid from
 * the matching MissionManager list, and onDestroyView drops the registrations.
 */
package com.valravo.popclient.aboutme;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.adapter.MissionAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.Preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MissionFragment extends Fragment
        implements AboutMeActivity.ActivityInitListener, MissionUtil.ConsumeObserver, MissionUtil.MissionObserver, MissionUtil.MastersObserver, MissionUtil.OptionalsObserver, MissionUtil.SilverObserver {

    private final String tag = MissionFragment.class.getSimpleName();
    /**
     * Host activity, set in onCreateView; it provides the loading view and MissionsLoadCallback
     * reads it to hide loading.
     */
    AboutMeActivity activity;
    GridView missionGrid;
    TextView newTab, dailyTab, specialTab;
    /**
     * newTab is still null when the fields are initialised, so this starts null; onCreateView sets
     * it to the new-tab view.
     */
    TextView selectedTab = newTab;
    private View rootView;
    private LinearLayout noDataLayout, gridContainer;
    /**
     * The three tab views in order, walked by selectTab to reset their backgrounds.
     */
    private List tabViews;
    /**
     * Set and replaced by MissionHandler each time a tab is filled; the change callbacks notify
     * whichever adapter is current.
     */
    MissionAdapter adapter;

    /**
     * Receives the tab codes after the flip-out animation and refills the grid.
     */
    private Handler handler = new MissionHandler(this);

    /**
     * Toggles between the no-data panel and the grid, so exactly one of them is visible
     * afterwards.
     */
    void setNoDataVisible(boolean p) {
        if (p) {
            noDataLayout.setVisibility(View.VISIBLE);
            missionGrid.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            missionGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityInit() {
        Log.e("aboutMe", "MissionFragment onActivityInit");
    }

    /**
     * Highlights t and resets the other two tabs, then flips the grid out with code 1, 2 or 3 for
     * the new, daily or special tab. A view that is none of the three, such as null, passes no
     * handler, so the grid is not refilled.
     */
    protected final void selectTab(TextView t) {
        selectedTab = t;
        for (Iterator it1 = tabViews.iterator(); it1.hasNext();) {
            TextView t0 = (TextView) it1.next();
            if (t0 == selectedTab) {
                int drawable = R.drawable.black_panel_pressed;
                t0.setBackgroundResource(drawable);
            } else {
                int drawable0 = R.drawable.black_panel;
                t0.setBackgroundResource(drawable0);
            }
        }

        if (selectedTab == newTab) {
            AnimationHelper instance1 = AnimationHelper.getInstance();
            instance1.flipOutAndNotify(gridContainer, handler, 1);
        } else if (selectedTab == dailyTab) {
            AnimationHelper instance0 = AnimationHelper.getInstance();
            instance0.flipOutAndNotify(gridContainer, handler, 2);
        } else if (selectedTab == specialTab) {
            AnimationHelper instance = AnimationHelper.getInstance();
            instance.flipOutAndNotify(gridContainer, handler, 3);
        } else {
            AnimationHelper instance1 = AnimationHelper.getInstance();
            instance1.flipOutAndNotify(gridContainer, null, 1);
        }

    }

    /**
     * Consume, masters and optionals changes redraw the current grid, while silver and mission
     * changes are only logged; adapter stays null until a tab has been filled.
     */
    @Override
    public final void onConsumeChanged() {
        Log.d("mission", tag + "onConsumeChanged");
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public final void onMastersChanged() {
        Log.d("mission", tag + "onMyMastersChanged");
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public final void onOptionalsChanged() {
        Log.d("mission", tag + "onMyStockChanged");
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSilverChanged() {
        Log.d("mission", tag + "onSilverChanged");
    }

    @Override
    public final void onMissionChanged() {
        Log.d("mission", tag + "onGoldChanged");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be an AboutMeActivity.
        activity = (AboutMeActivity) getActivity();
        rootView = inflater.inflate(R.layout.mission_fragment_ii, container, false);
        gridContainer = (LinearLayout) rootView.findViewById(R.id.llGv);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNodata);
        missionGrid = (GridView) rootView.findViewById(R.id.gvMissions);
        newTab = (TextView) rootView.findViewById(R.id.tvNew);
        dailyTab = (TextView) rootView.findViewById(R.id.tvDaily);
        specialTab = (TextView) rootView.findViewById(R.id.tvSpecial);
        selectedTab = newTab;

        tabViews = new ArrayList();
        tabViews.add(newTab);
        tabViews.add(dailyTab);
        tabViews.add(specialTab);

        // Keyed by tag, the class name, so a newer instance's registration replaces an older one
        // in each map.
        MissionUtil.missionObservers.put(tag, this);
        MissionUtil.silverObservers.put(tag, this);
        MissionUtil.generalObservers.put(tag, this);
        MissionUtil.mastersObservers.put(tag, this);
        MissionUtil.consumeObservers.put(tag, this);
        MissionUtil.optionalsObservers.put(tag, this);

        View contentView = rootView;
        Preferences pref = Preferences.getInstance();
        long latestDateMission = pref.getLongPreference("latestMissionDate");
        DateUtils du = DateUtils.getInstance();
        long todayStart = du.startOfToday();
        du = DateUtils.getInstance();
        long todayLast = du.endOfToday();
        // missions are fetched from the server at most once a day
        boolean todayLoaded = latestDateMission >= todayStart && latestDateMission <= todayLast;
        if (!todayLoaded) {
            Log.d("mission", "getMissionsOnline...");
            activity.showLoading();
            ServerApi si = ServerApi.getInstance();
            // MissionsLoadCallback hides loading and either fills the current tab or shows no data
            // when the reply arrives.
            si.getMissions(Settings.dataVersion, new MissionsLoadCallback(this));
        } else {
            Log.d("mission", "getMissionsLocally...");
            // With an empty cache, the stored stocks are passed to saveMissions before the tab is
            // shown; an empty stock list shows the no-data panel.
            if (MissionManager.missions == null || MissionManager.missions.size() <= 0) {

                activity.showLoading();
                List stocks = StockDao.getInstance().getMyStocks();
                MissionManager mm = MissionManager.getInstance();
                mm.saveMissions(stocks);
                if (stocks == null || stocks.size() <= 0) {
                    setNoDataVisible(true);
                } else {
                    selectTab(selectedTab);
                }
                activity.hideLoading();

            } else {
                selectTab(selectedTab);
            }
        }

        // Tab clicks are wired last; each listener calls selectTab with its own tab view.
        newTab.setOnClickListener(new NewTabClickListener(this));
        dailyTab.setOnClickListener(new DailyTabClickListener(this));
        specialTab.setOnClickListener(new SpecialTabClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only drop the entries if a later instance has not already replaced them.
        for (Map observers : new Map[] { MissionUtil.missionObservers, MissionUtil.silverObservers,
                MissionUtil.generalObservers, MissionUtil.mastersObservers, MissionUtil.consumeObservers,
                MissionUtil.optionalsObservers }) {
            if (observers.get(tag) == this) {
                observers.remove(tag);
            }
        }
        super.onDestroyView();
    }

}
