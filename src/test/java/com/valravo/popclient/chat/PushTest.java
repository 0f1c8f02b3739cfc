/*
 * Runs the app's push handling under Robolectric. setUp starts the app, hands PushManager client
 * id cid-77, waits until the server state records it, then puts another app on top. pushed() feeds
 * a JSON payload to PushManager and returns the one notification it yields. Each test then follows
 * that notification's content intent and checks which screen it leads to, with which extras, and
 * what the server recorded for the click.
 */
package com.valravo.popclient.chat;

import static com.valravo.popclient.chat.ChatFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.CourseActivity;
import com.valravo.popclient.activity.HomeActivity;
import com.valravo.popclient.activity.PushActivity;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.rank.RankActivity;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;

import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Getui pushes, as the push service hands them to the app's receiver while the app is behind another. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PushTest {

	/**
	 * This is the application of the current sandbox, held in a field so that setUp and pushed()
	 * use the same context.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		start();  // GuardService started the push client
		PushManager.sendClientId(app, "cid-77");
		// The id must reach the server before any push, because the click report checked later
		// carries clientId cid-77.
		Wait.forSure("client id sent to the server", () -> TestServer.state().contains("\"getuiId\":\"cid-77\""), 10000);
		onTop(new ComponentName("other.app", "other.app.Main"));
	}

	private Notification pushed(String json) throws Exception {
		PushManager.sendPayload(app, json.getBytes("UTF-8"));
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The wait passes only while exactly one notification is held, and that one is returned.
		Wait.forSure("notification", () -> shadowOf(nm).getAllNotifications().size() == 1, 10000);
		return shadowOf(nm).getAllNotifications().get(0);
	}

	@Test
	public void notificationOpensHomeReportsTheClickAndGoesToTheDestination() throws Exception {
		// A push with id 6 and destPage 3 goes through HomeActivity, which reports the click and
		// then starts CourseActivity with destPage 3.
		Notification n = pushed("{\"id\":6,\"msgId\":12,\"pushCode\":\"act-6\",\"title\":\"周末大赛\",\"content\":\"报名开始了\",\"destPage\":3}");
		assertEquals("周末大赛", n.extras.getString(Notification.EXTRA_TITLE));
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, tap).setup().get();
		// msgId arrives in the payload as the number 12 but is stored in the report as the string
		// "12".
		Wait.forSure("click reported", () -> TestServer.state().contains("\"msgId\":\"12\""), 15000);
		// The first entry of chat.pushClicks is this click; clickObj is body.
		JSONObject click = new JSONObject(TestServer.state()).getJSONObject("chat").getJSONArray("pushClicks").getJSONObject(0);
		assertEquals("cid-77", click.getString("clientId"));
		assertEquals("act-6", click.getString("pushCode"));
		assertEquals("body", click.getString("clickObj"));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(CourseActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(3, next.getIntExtra("destPage", -1));
	}

	@Test
	public void roomResultPushOpensPushActivityWithTheResult() throws Exception {
		// A push with id 0 and a roomId leads straight to PushActivity, with the room id carried
		// as the string extra "100".
		Notification n = pushed("{\"id\":0,\"msgId\":5,\"title\":\"比赛结果\",\"content\":\"你的比赛已结束\",\"roomId\":\"100\"}");
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		ActivityController<PushActivity> controller = Robolectric.buildActivity(PushActivity.class, tap).setup();
		assertEquals("100", tap.getStringExtra("roomId"));
		TextView title = (TextView) controller.get().findViewById(R.id.tvTitle);
		Wait.forSure("contest result", () -> title.getText().toString().endsWith("比赛结果"), 10000);
		// The system recreates the page (a configuration change, or the process brought back): the result shows again.
		controller.recreate();
		TextView again = (TextView) controller.get().findViewById(R.id.tvTitle);
		// again != title proves a new view hierarchy; the title only has to end with the result
		// text.
		Wait.forSure("contest result again", () -> again != title && again.getText().toString().endsWith("比赛结果"), 10000);
	}

	/** A notice tapped after the main menu was once stopped (the process lives on) still opens its page: destPage 30, the rankings. */
	@Test
	public void noticeTappedAfterTheMenuStoppedOpensItsPage() throws Exception {
		// open() then close() leaves the menu stopped once in this same process before the push
		// arrives.
		open();  // the menu stops under the service chat
		close();
		onTop(new ComponentName("other.app", "other.app.Main"));
		// contentIntent.send() plays the tap; destPage 30 must bring ViewPagerActivity up, showing
		// RankActivity.
		pushed("{\"id\":6,\"msgId\":13,\"pushCode\":\"act-7\",\"title\":\"牛人榜\",\"content\":\"看看谁是牛人\",\"destPage\":30}").contentIntent.send();
		host.waitFor(ViewPagerActivity.class, 20000);
		assertTrue("rankings", host.until(() -> ViewPagerActivity.findActivity("RankActivity ") instanceof RankActivity, 10000));
	}
}
