package com.valravo.popclient.rank;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.support.Member;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.thumb.NewThumbActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the factory page (main menu, key 6) of a master with quota; a package without a name gets the code's own message. */
@RunWith(RobolectricTestRunner.class)
public class PublishPackageTest {

	@Test
	public void missingNameIsRefused() {
		NewThumbActivity a = MastersTest.factory(Member.PHONE);
		Wait.forSure("quota", () -> a.findViewById(R.id.rlPermission) != null
				&& a.findViewById(R.id.rlPermission).getVisibility() == View.GONE, 10000);
		a.findViewById(R.id.btnPublish).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.must_write_stock_package_name), ShadowToast.getTextOfLatestToast());
	}
}
