/*
 * Shows the follower list in a ListView with an empty-state layout. onCreateView binds the views,
 * registers a FollowerRefreshListener in MissionUtil.mastersObservers and starts loadFollowers.
 * FollowerLoadCallback then builds the FollowAdapter and calls updateEmptyView. Each masters
 * change reloads the list through the listener.
 */
package com.valravo.popclient.aboutme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.adapter.FollowAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.MissionUtil;

public final class FollowerFragment extends Fragment implements AboutMeActivity.ActivityInitListener {
    AboutMeActivity activity;
    /**
     * Stays null until the first FollowerLoadCallback result arrives, so updateEmptyView must not
     * run before then.
     */
    FollowAdapter adapter;
    ListView followerList;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private FollowerRefreshListener refreshListener;

    View rootView;

    /**
     * Shows the loading indicator; FollowerLoadCallback hides it when the result arrives, whether
     * or not a list came back.
     */
    final void loadFollowers() {
        this.activity.showLoading();
        ServerApi.getInstance().fetchFollowers(new FollowerLoadCallback(this));
    }

    @Override
    public final void onActivityInit() {
        Log.e("aboutMe", "IFollowFragment onActivityInit");
    }

    public final void updateEmptyView() {
        if (this.adapter.getList().size() == 0) {
            this.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            this.noDataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.follower_fragment, container, false);
        this.activity = (AboutMeActivity) getActivity();
        this.refreshListener = new FollowerRefreshListener(this);
        // Keyed by the simple class name, so a newer instance of this fragment replaces this
        // entry; onDestroyView relies on that.
        MissionUtil.mastersObservers.put(getClass().getSimpleName(), this.refreshListener);
        this.followerList = (ListView) this.rootView.findViewById(R.id.lvFollower);
        this.noDataLayout = (LinearLayout) this.rootView.findViewById(R.id.llNodata);
        this.noDataText = (TextView) this.rootView.findViewById(R.id.tvNodata);
        this.noDataText.setText(MyApp.getResources2().getString(R.string.no_follower));
        loadFollowers();
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        String key = getClass().getSimpleName();
        // Removes the entry only if it is still this instance's listener, so a newer fragment's
        // registration under the same key survives.
        if (MissionUtil.mastersObservers.get(key) == this.refreshListener) {
            MissionUtil.mastersObservers.remove(key);
        }
        this.refreshListener = null;
        super.onDestroyView();
    }

}
