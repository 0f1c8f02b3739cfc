/*
 * Shows the entry screen with two room-type images, each opening a list of rooms for one money
 * type. In onCreate the activity registers itself with the hosting ViewPagerActivity. It builds
 * its views only when the pager calls onChildLoaded. The two click listeners call back through the
 * package-level static openRoomList, which starts RoomListActivity. The other pager callbacks do
 * nothing.
 */
package com.valravo.popclient.game5000;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.MissionUtil;

/**
 * 股市为我涨
 */
public class Game5000Activity extends FragmentActivity implements ViewPagerActivity.ChildPageCallback {
    public static final String TAG = Game5000Activity.class.getSimpleName() + " ";
    private ImageView silverImage, goldImage;

    @Override
    public final void onChildResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key is the position of the value 1 in the mission counts list, so the pager finds
        // this page under that index.
        ViewPagerActivity.childActivities.put(MissionUtil.getMissionCounts().indexOf(1), this);
    }

    @Override
    public final void selectChildTab(int index) {
    }

    @Override
    public final void onChildLoaded() {
        // The layout is set here instead of in onCreate, so the image fields stay null until the
        // pager has called onChildLoaded.
        setContentView(R.layout.game5000_activity);
        AnalyticsEvents.trackEvent("股市为我涨");
        silverImage = (ImageView) findViewById(R.id.ivSilver);
        goldImage = (ImageView) findViewById(R.id.ivGold);
        silverImage.setOnClickListener(new EnterBigRoomListener(this));
        goldImage.setOnClickListener(new EnterDispersedRoomListener(this));
    }

    @Override
    public final void onChildRefresh() {
    }

    /**
     * 打开指定金额类型的房间列表
     */
    static void openRoomList(Game5000Activity activity, int moneyType) {
        // This static bridge lets the separate listener classes reach the private instance method.
        activity.openRoomList(moneyType);
    }

    private void openRoomList(int moneyType) {
        Intent intent = new Intent(this, RoomListActivity.class);
        // The money type travels to the room list under the extra key "moneyType".
        intent.putExtra("moneyType", moneyType);
        startActivity(intent);
    }

}
