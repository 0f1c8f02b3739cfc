/*
 * Host stand-in (what Robolectric lacks of a phone): Robolectric's ShadowActivity answers getParent()
 * from a field of its own that only setParent() fills, so an activity that LocalActivityManager
 * started (activity/ViewPagerActivity's pages) gets null although the framework set its parent. On a
 * phone getParent() is that parent; this shadow answers it. Registered in robolectric.properties.
 */
package com.valravo.popclient.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class ShadowPageActivity extends ShadowActivity {
	@RealObject
	private Activity page;

	@Implementation
	@Override
	protected Activity getParent() {
		Activity parent = ReflectionHelpers.getField(page, "mParent");
		return parent != null ? parent : super.getParent();
	}
}
