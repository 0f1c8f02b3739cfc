package com.valravo.popclient.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.support.Tap;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;
import com.valravo.popclient.util.Preferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Registration (util/RegisterDialog) from the main menu's register button: phone, SMS code, password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RegisterTest {

	/**
	 * The phone used for registration, and also the key the server's smsCodes object is read by.
	 */
	static final String PHONE = "13900000009";

	/** The phone's SMS inbox: the newest message first. */
	public static final class Inbox extends ContentProvider {
		/**
		 * Static so the provider instance Robolectric creates and the test see the same text; the
		 * test sets it before notifying the inbox URI, because the row is only read after that
		 * notification.
		 */
		static String body = "";

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query returns exactly one row in these three columns whatever the URI,
			// selection or order, so that row is always the newest message.
			MatrixCursor c = new MatrixCursor(new String[] { "address", "person", "body" });
			c.addRow(new Object[] { "10690000", null, body });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String s, String[] a) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	/**
	 * The activity from setUp, searched again after registration for its register button.
	 */
	private MainActivity main;
	/** The registration popup's own view (the platform bonus dialog may open above it later). */
	private View dialog;

	@Before
	public void setUp() {
		main = StartupFlow.newDevice(); // a tourist: only a non-member has the register button
		Tap.on(main.findViewById(R.id.imgRegister));
		// Taken now, while the register popup is the latest popup, because later popups (such as
		// the bonus dialog) replace the latest one.
		dialog = StartupFlow.popupView();
	}

	private EditText field(int id) {
		// Fields are searched in the register popup's view, not in the activity.
		return (EditText) dialog.findViewById(id);
	}

	@Test
	public void smsCodeAndPasswordRegisterAMember() throws Exception {
		Robolectric.setupContentProvider(Inbox.class, "sms");
		field(R.id.etTelNum).setText(PHONE);
		Button getCode = (Button) dialog.findViewById(R.id.btnGetIdentifyingCode);
		Tap.on(getCode);
		// The phone followed by a colon and an opening quote appears in the state text once the
		// phone is a key with a string value, as it is under smsCodes.
		Wait.forSure("sms sent", () -> TestServer.state().contains(PHONE + "\":\""), 10000);
		// Exactly two characters, 5 and one digit, for example 59, which shows that the countdown
		// has started.
		Wait.forSure("countdown", () -> getCode.getText().toString().matches("5\\d"), 5000);
		assertFalse(getCode.isClickable());
		// The code is read from the server rather than chosen, so the fake message carries the
		// value the server will accept.
		String code = new JSONObject(TestServer.state()).getJSONObject("smsCodes").getString(PHONE);
		Inbox.body = "【益盟】您的验证码是" + code + "，请勿泄露。";
		// Observers of the inbox URI are told to re-query; without this call the popup never reads
		// Inbox.body.
		RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		Wait.forSure("code filled in", () -> code.equals(field(R.id.etIdentifyingCode).getText().toString()), 5000);
		field(R.id.etPassword).setText("abc123");
		field(R.id.etPasswordReassure).setText("abc123");
		Tap.on(dialog.findViewById(R.id.btnRegister));
		// The menu hides the register button only once the device counts as a member, so this
		// waits for the whole registration round trip.
		Wait.forSure("register button gone", () -> main.findViewById(R.id.imgRegister).getVisibility() == View.GONE, 10000);
		assertTrue(Preferences.getSecretBoolean2("isMember", false));
		assertEquals(PHONE, Preferences.getSecretString2("loginPhone", ""));
		// The server's user list now has a record with this phone.
		assertTrue(TestServer.state().contains("\"phone\":\"" + PHONE + "\""));
		// 知道了 on the register-done dialog claims the register mission's award (注册有礼), shown and paid times 1.1
		String done = main.getString(R.string.register_done_text);
		// The dialog is found by its message text, because the popups opened after registration
		// make popupView unreliable here.
		Wait.forSure("register-done dialog", () -> shown(done) != null, 10000);
		Tap.on(shown(done).findViewById(R.id.btnOK));
		Wait.forSure("award", () -> "您已成功领取任务奖励550金".equals(ShadowToast.getTextOfLatestToast()), 10000);
		JSONObject users = new JSONObject(TestServer.state());
		long paid = -1;
		for (int i = 0; i < users.getJSONArray("users").length(); i++) {
			JSONObject u = users.getJSONArray("users").getJSONObject(i);
			if (PHONE.equals(u.optString("phone"))) {
				// The platform bonus of 100 is taken away when the record says it was paid; for
				// example, 650 gold with platformBonusGot true gives 550.
				paid = u.getLong("gold") - (u.optBoolean("platformBonusGot") ? 100 : 0);
			}
		}
		assertEquals(550, paid);
	}

	/** The shown window (the popups included) whose message is that text, or null. */
	private static View shown(String message) {
		// Walks every root view the window manager knows about, not just popups that Robolectric
		// tracks.
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		for (String name : windows.getViewRootNames()) {
			View root = windows.getRootView(name);
			// getRootView can return null for a name, so that case is skipped instead of searched.
			View msg = root == null ? null : root.findViewById(R.id.tvMsg);
			// The root must be shown and its tvMsg must match exactly; the first matching root
			// wins.
			if (msg instanceof TextView && root.isShown() && message.equals(((TextView) msg).getText().toString())) {
				return root;
			}
		}
		return null;
	}

	@Test
	public void wrongFieldsGetTheirMessages() {
		// Seven digits are refused with the toast below; the trailing space is part of the
		// message.
		field(R.id.etTelNum).setText("1390000");
		Tap.on(dialog.findViewById(R.id.btnGetIdentifyingCode));
		assertEquals("手机号码不正确 ", ShadowToast.getTextOfLatestToast());
		field(R.id.etTelNum).setText(PHONE);
		field(R.id.etIdentifyingCode).setText("123456");
		field(R.id.etPassword).setText("abc123");
		// The confirmation differs only in its last character, and the typed code is never
		// requested, yet the mismatch toast is what appears.
		field(R.id.etPasswordReassure).setText("abc124");
		Tap.on(dialog.findViewById(R.id.btnRegister));
		assertEquals("密码不一致 ", ShadowToast.getTextOfLatestToast());
	}
}
