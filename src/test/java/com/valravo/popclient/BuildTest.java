/*
 * Robolectric test run with a plain Application that checks R.string.app_name keeps a fixed id and
 * that looking up that id gives the expected app name, so a change to the resource ids makes it
 * fail.
 */
package com.valravo.popclient;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource package that aapt makes is the one Robolectric reads, with R.java's ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildTest {

	@Test
	public void resourcesKeepTheCommittedIds() {
		assertEquals(0x7f070014, R.string.app_name);
		assertEquals("炒股游戏", RuntimeEnvironment.getApplication().getString(0x7f070014));
	}
}
