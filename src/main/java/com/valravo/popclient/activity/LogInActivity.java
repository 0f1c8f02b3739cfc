/*
 * Login screen. login reads the phone and password fields, shows the loading animation, and sends
 * both with the app version name to ServerApi, and LoginResultCallback receives the phone and
 * password to handle the result. Static helpers store credentials and member state through
 * Preferences and AppState, and request missions or account data with their own callbacks.
 * Instance methods such as submitLogin are thin entry points to these helpers, and
 * goToMainActivity opens MainActivity and closes this screen.
 */
package com.valravo.popclient.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.AnimationHelper;
import com.valravo.popclient.util.AppUpdater;
import com.valravo.popclient.util.Preferences;

/**
 * Login screen. It prefills the last saved phone and sends credentials with the app version.
 */
public class LogInActivity extends Activity {

	EditText phoneInput, passwordInput;
	private TextView forgetPwdView, macLoginView;
	private Button loginButton;
	LinearLayout loadingLayout;
	ImageView loadingImage;
	String statusText = "";

	static void login(LogInActivity activity) {
		Log.e("registerLogin", "login()");
		String phone = activity.phoneInput.getText().toString();
		String password = activity.passwordInput.getText().toString();
		// The password is masked here, so only the phone appears in the log.
		Log.e("registerLogin", "login(" + phone + ",***)");
		AnimationHelper.showLayoutWithLoading(activity.loadingLayout, activity.loadingImage);
		ServerApi apiClient = ServerApi.getInstance();
		apiClient.loginUser(phone, password, AppUpdater.getCurrentVersionName(), new LoginResultCallback(activity, phone, password));
	}

	/**
	 * Stores the loginPhone that onCreate reads back to prefill the phone field on the next
	 * launch. It also writes the same member and not-fresh flags as setMemberStatus(true), but
	 * leaves AppState.loggedIn unchanged.
	 */
	static void saveLoginInfo(String phone, String password) {
		Preferences.putSecretBoolean2("isMember", true);
		Preferences.putSecretString2("loginPhone", phone);
		Preferences.putSecretString2("loginPassword", password);
		Preferences.putSecretBoolean2("thisGuyIsFresh", false);
	}

	/**
	 * Keeps the stored "isMember" flag and AppState.loggedIn in step. Passing false leaves
	 * "thisGuyIsFresh" untouched.
	 */
	static void setMemberStatus(boolean isMember) {
		Preferences.putSecretBoolean2("isMember", isMember);
		AppState.loggedIn = isMember;
		// a member is no longer a new user
		if (isMember) {
			Preferences.putSecretBoolean2("thisGuyIsFresh", false);
		}
	}

	static void getMissionsOnline(LogInActivity activity) {
		Log.d("mission", "CourseActivity->getMissionsOnline...");
		// Uses whatever Settings.dataVersion holds at call time.
		ServerApi.getInstance().getMissions(Settings.dataVersion, new AboutMeListCallback(activity));
	}

	static void requestAccountStatus(LogInActivity activity) {
		// Sends the literal argument "param"; UserDataCallback handles the reply for this
		// activity.
		ServerApi.getInstance().fetchData("param", new UserDataCallback(activity));
	}

	final void submitLogin() {
		login(this);
	}

	final void onLoginSucceeded() {
		getMissionsOnline(this);
	}

	final void requestUserData() {
		requestAccountStatus(this);
	}

	protected final void goToMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		this.startActivity(intent);

		// Finishing removes the login screen from the back stack, so Back from MainActivity does
		// not return to it.
		this.finish();
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);

		phoneInput = (EditText) findViewById(R.id.etTelNum);
		passwordInput = (EditText) findViewById(R.id.etPassword);
		loginButton = (Button) findViewById(R.id.btnLogin);
		loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
		loadingImage = (ImageView) findViewById(R.id.ivLoading);
		forgetPwdView = (TextView) findViewById(R.id.tvForgetPwd);
		macLoginView = (TextView) findViewById(R.id.tvMacLogin);

		// With no saved phone the default is an empty string, so the field starts empty.
		String defaultLoginPhone = Preferences.getSecretString2("loginPhone", "");
		phoneInput.setText(defaultLoginPhone);

		// Each listener is given this activity so it can call back into it.
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		forgetPwdView.setOnClickListener(new LoginSubmitClickListener(this));
		macLoginView.setOnClickListener(new RegisterRequestClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);

	}

}
