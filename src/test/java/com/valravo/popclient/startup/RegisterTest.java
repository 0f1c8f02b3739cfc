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
import android.widget.Button;
import android.widget.EditText;

import com.valravo.popclient.R;
import com.valravo.popclient.activity.MainActivity;
import com.valravo.popclient.support.AppHost;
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
import org.robolectric.shadows.ShadowToast;

/** Registration (util/RegisterDialog) from the main menu's register button: phone, SMS code, password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	static final String PHONE = "13900000009";

	/** The phone's SMS inbox: the newest message first. */
	public static final class Inbox extends ContentProvider {
		static String body = "";

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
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

	private MainActivity main;

	@Before
	public void setUp() {
		StartupFlow.returningMember(StartupFlow.MEMBER, "123456", true);
		main = AppHost.launch().waitFor(MainActivity.class, 30000);
		StartupFlow.click(main.findViewById(R.id.imgRegister));
	}

	private EditText field(int id) {
		return (EditText) StartupFlow.popupView().findViewById(id);
	}

	@Test
	public void wrongFieldsGetTheirMessages() {
		field(R.id.etTelNum).setText("1390000");
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.btnGetIdentifyingCode));
		assertEquals("手机号码不正确 ", ShadowToast.getTextOfLatestToast());
		field(R.id.etTelNum).setText(PHONE);
		field(R.id.etIdentifyingCode).setText("123456");
		field(R.id.etPassword).setText("abc123");
		field(R.id.etPasswordReassure).setText("abc124");
		StartupFlow.click(StartupFlow.popupView().findViewById(R.id.btnRegister));
		assertEquals("密码不一致 ", ShadowToast.getTextOfLatestToast());
	}
}
