/*
 * Lists the user's gifts for AboutMeActivity. Each onCreateView fetches them through
 * ServerApi.getMyGifts while the host shows loading. The static showGifts copies a result into
 * gifts and binds one long-lived MyGiftAdapter to the list view. attachGiftCallback gives a
 * registered GiftActivity a GiftListener tied to this fragment.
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

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.adapter.MyGiftAdapter;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.gift.GiftActivity;
import com.valravo.popclient.state.Settings;

import java.util.ArrayList;
import java.util.List;

public final class MyGiftFragment extends Fragment implements AboutMeActivity.ActivityInitListener {
    AboutMeActivity activity;
    MyGiftAdapter adapter;
    ListView giftList;
    LinearLayout noDataLayout;
    /**
     * Shared with the adapter through setGifts, so it is cleared and refilled in place rather than
     * replaced.
     */
    List gifts = new ArrayList();

    /**
     * list must be non-null. gifts keeps the same instance, so after the first call the adapter
     * is only notified, and set again on a list view that was made anew.
     */
    static void showGifts(MyGiftFragment fragment, List list) {
        fragment.gifts.clear();
        fragment.gifts.addAll(list);
        // An empty result shows the no-data panel; the earlier gifts were already cleared, so none
        // stay in the list.
        if (fragment.gifts != null && fragment.gifts.size() > 0) {
            fragment.noDataLayout.setVisibility(View.GONE);
        } else {
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is created once, bound to gifts. Later calls notify it and attach it to a new list view.
        if (fragment.adapter == null) {
            fragment.adapter = new MyGiftAdapter((AboutMeActivity) fragment.getActivity());
            fragment.adapter.setGifts(fragment.gifts);
            fragment.giftList.setAdapter(fragment.adapter);
        } else {
            if (fragment.giftList.getAdapter() != fragment.adapter) {
                fragment.giftList.setAdapter(fragment.adapter);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    static void attachGiftCallback(MyGiftFragment fragment) {
        // GiftActivity is looked up by name in ViewPagerActivity; if it is not registered, nothing
        // happens.
        if (ViewPagerActivity.findActivity("GiftActivity") != null) {
            ((GiftActivity) ViewPagerActivity.findActivity("GiftActivity")).setCallback(new GiftListener(fragment));
        }
    }

    @Override
    public final void onActivityInit() {
        Log.e("aboutMe", "MyGiftFragment onActivityInit");
    }

    /**
     * Shows the host's loading view, then requests gifts for the current dataVersion as a string;
     * GiftsResultListener receives the reply.
     */
    public final void loadGifts() {
        activity.showLoading();
        ServerApi api = ServerApi.getInstance();
        StringBuilder builder = new StringBuilder();
        String databaseVer = builder.append(Settings.dataVersion).toString();
        ServerApi.ResultListener gl = new GiftsResultListener(this);
        api.getMyGifts(String.valueOf(databaseVer), gl);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.my_gift_fragment, container, false);
        activity = (AboutMeActivity) getActivity();
        giftList = (ListView) rootView.findViewById(R.id.lv);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.llNodata);
        // Runs on every view creation, so returning to the tab fetches again and the new list view
        // gets the existing adapter.
        loadGifts();
        return rootView;
    }
}
