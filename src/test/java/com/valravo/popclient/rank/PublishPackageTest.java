package com.valravo.popclient.rank;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.host.CryptoProvider;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.thumb.NewThumbActivity;
import com.valravo.popclient.util.LoginUtil;
import com.valravo.popclient.util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the factory page (pager key 6) of a master with quota; a package without a name gets the code's own message. */
@RunWith(RobolectricTestRunner.class)
public class PublishPackageTest {

	@Test
	public void missingNameIsRefused() {
		com.valravo.popclient.support.Member.login();

		ViewPagerActivity.childActivities = new java.util.HashMap();
		org.robolectric.android.controller.ActivityController<NewThumbActivity> c = Robolectric.buildActivity(NewThumbActivity.class).create().start();
		NewThumbActivity a = (NewThumbActivity) ViewPagerActivity.childActivities.get(MissionUtil.getMissionCounts().indexOf(6));
		a.onChildLoaded();
		c.resume();
		Wait.forSure("quota", () -> a.findViewById(R.id.rlPermission) != null
				&& a.findViewById(R.id.rlPermission).getVisibility() == View.GONE, 10000);
		a.findViewById(R.id.btnPublish).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.must_write_stock_package_name), ShadowToast.getTextOfLatestToast());
	}
}
