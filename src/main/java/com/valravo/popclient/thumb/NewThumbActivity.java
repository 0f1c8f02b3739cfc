/*
 * Hosts the three tabs of this screen (publishing, own packages and rules) in one container, and
 * gives them a loading overlay. onCreate only registers with ViewPagerActivity. The pager later
 * calls onChildLoaded, which sets the content view, finds the tab group and overlay, and shows
 * ThumbFragment. onPostResume shows ThumbFragment again and swaps the tab listener to
 * PostResumeTabListener, so it relies on onChildLoaded having run first. Fragments reach
 * showLoading and hideLoading through their activity field.
 */
package com.valravo.popclient.thumb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.AnimationHelper;

public class NewThumbActivity extends FragmentActivity implements ViewPagerActivity.ChildPageCallback {
    public static final String TAG = NewThumbActivity.class.getSimpleName() + " ";


    RadioGroup tabGroup;
    private ImageView loadingImage;
    private LinearLayout loadingLayout;

    /**
     * commitAllowingStateLoss lets this run from onPostResume or pager callbacks even after state
     * was saved. If the activity is recreated, the replacement may be lost.
     */
    private void showDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ThumbFragment f = new ThumbFragment();
        transaction.replace(R.id.container, f);
        transaction.commitAllowingStateLoss();
    }

    public void showLoading() {
        AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);
    }

    public void hideLoading() {
        AnimationHelper.getInstance().hideLayout(loadingLayout);
    }

    /**
     * Maps pager positions 1 to 3 onto the three tabs. Checking a button fires the tab listener,
     * which swaps the fragment. Other positions are ignored.
     */
    @Override
    public void selectChildTab(int position) {
        switch (position) {
            case 1:
                tabGroup.check(R.id.rbThumb);
                break;
            case 2:
                tabGroup.check(R.id.rb_my_thumb);
                break;
            case 3:
                tabGroup.check(R.id.rbInstruction);
                break;
        }
    }

    @Override
    public void onChildRefresh() {
    }

    @Override
    public void onChildLoaded() {
        // The content view is set here, not in onCreate, so the views exist only after the pager
        // calls this.
        setContentView(R.layout.new_thumb_activity);
        AnalyticsEvents.trackEvent("私募工厂");

        tabGroup = (RadioGroup)findViewById(R.id.rgTab);
        loadingLayout = (LinearLayout)findViewById(R.id.llLoading);
        loadingImage = (ImageView)findViewById(R.id.ivLoading);
        showDefaultFragment();
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(NewThumbActivity.this));
    }

    @Override
    public void onChildResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("popOOM", TAG + "onCreate()");
        super.onCreate(savedInstanceState);
        // Registers this activity with the pager under its page position (index of key 6).
        ViewPagerActivity.childActivities.put(MissionUtil.getMissionCounts().indexOf(Integer.valueOf(6)), this);
    }

    @Override
    protected void onStop() {
        Log.d("popOOM", TAG + "onStop()");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d("popOOM", TAG + "onDestroy()");
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Each resume starts again from the publish tab, with a fresh ThumbFragment and an empty
        // form.
        showDefaultFragment();
        tabGroup.setOnCheckedChangeListener(new PostResumeTabListener(NewThumbActivity.this));
    }

    @Override
    protected void onResume() {
        Log.d("popOOM", TAG + "onResume()");
        super.onResume();
    }
}
