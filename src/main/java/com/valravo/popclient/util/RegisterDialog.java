/*
 * Singleton behind the full-screen registration popup. showRegister and showRegisterII build a new
 * PopupWindow from one of two layouts, bind views and listeners, and start watching incoming SMS.
 * The package-private fields are read and written by the small listener and callback classes,
 * which act on this object. Closing the popup unregisters the SMS observer and stops the
 * countdown.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.state.SmsObserver;

public final class RegisterDialog {
	LinearLayout loadingLayout;
	private ImageView loadingImage;
	private static RegisterDialog instance;
	PopupWindow popup;
	private EditText phoneInput;
	EditText codeInput;
	private EditText passwordInput;
	private EditText passwordConfirmInput;
	Button getCodeButton;
	private Button registerButton;
	private Button closeButton;
	private String inviteCode;
	/**
	 * This is filled by validateRegisterForm and sent by register().
	 */
	String password;
	private String passwordConfirm;
	/**
	 * This is written by both validatePhone and validateRegisterForm, so it holds whatever the
	 * field contained at the last check.
	 */
	String phone;
	SmsObserver smsObserver;
	Context context;
	View parentView;
	/**
	 * It gets message 10 once after a successful registration, and RegisterResultCallback2 then
	 * sets it to null.
	 */
	Handler resultHandler;
	CountdownHelper.Countdown countdown;

	private void registerSmsObserver(Context context) {
		smsObserver = new RegisterSmsObserver(this,new Handler());
		context.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}

	private void bindViews(View dialogView) {
		phoneInput = ((EditText) dialogView.findViewById(R.id.etTelNum));
		codeInput = ((EditText) dialogView.findViewById(R.id.etIdentifyingCode));
		passwordInput = ((EditText) dialogView.findViewById(R.id.etPassword));
		passwordConfirmInput = ((EditText) dialogView.findViewById(R.id.etPasswordReassure));
		getCodeButton = ((Button) dialogView.findViewById(R.id.btnGetIdentifyingCode));
		registerButton = ((Button) dialogView.findViewById(R.id.btnRegister));
		closeButton = ((Button) dialogView.findViewById(R.id.btnClose));
		// The phone field is prefilled with the last stored login phone, or left empty if there is
		// none.
		String loginPhoneStr = Preferences.getInstance().getSecretString2("loginPhone", "");
		phoneInput.setText(loginPhoneStr);
		loadingLayout = ((LinearLayout) dialogView.findViewById(R.id.llLoading));
		loadingImage = ((ImageView) dialogView.findViewById(R.id.ivLoading));
	}

	private void showPopup(View parentView, View dialogView) {
		// A value of -1 is MATCH_PARENT, so the popup covers the whole window.
		popup.setWidth(-1);
		popup.setHeight(-1);
		popup.setContentView(dialogView);
		popup.setAnimationStyle(R.style.AnimationFade);
		popup.setBackgroundDrawable(new BitmapDrawable());

		// Focusable is needed for the EditText fields to take keyboard input inside the popup.
		popup.setFocusable(true);

		// Gravity 17 is Gravity.CENTER, with no offset, anchored to parentView's window.
		popup.showAtLocation(parentView, 17, 0, 0);
	}

	private void bindListeners(Context context) {
		closeButton.setOnClickListener(new CloseClickListener2(this));

		getCodeButton.setOnClickListener(new GetCodeClickListener2(this));

		registerButton.setOnClickListener(new RegisterClickListener2(this));

		// The countdown is created here but only started by requestIdentifyingCode.
		countdown = CountdownHelper.getInstance().createTimer(new CodeCountdownListener(this));

		// This must run after the new PopupWindow is assigned in showRegister, or the listener
		// would attach to the previous popup.
		this.popup.setOnDismissListener(new DismissListener(this, context));
	}

	public static RegisterDialog getInstance() {
		if (instance == null)
			instance = new RegisterDialog();
		return instance;
	}

	/**
	 * This is identical to showRegister except that it inflates dialog_register_ii.
	 */
	public void showRegisterII(Context context, View parentView, Handler registerSuccessHandler) {
		this.context = context;
		this.parentView = parentView;
		this.resultHandler = registerSuccessHandler;
		// Each call makes a new popup. Fields from an earlier show are overwritten, including
		// popup, countdown and smsObserver.
		this.popup = new PopupWindow();
		View registerDialog = LayoutInflater.from(context).inflate(R.layout.dialog_register_ii, null);
		bindViews(registerDialog);
		bindListeners(context);
		registerSmsObserver(context);
		showPopup(parentView, registerDialog);
		AnalyticsEvents.trackEvent("【注册】弹出注册框");
	}

	protected void requestIdentifyingCode(String phone) {
		// The countdown starts before the request, so the button is disabled at once.
		// CodeResultCallback stops it if the request fails.
		countdown.restart();
		AnimationHelper.getInstance().showLayoutWithLoading(loadingLayout, loadingImage);
		ServerApi.getInstance().sendSmsCode(phone, new CodeResultCallback(this));
	}

	protected void register() {
		String macAddress = Preferences.getInstance().getStringPreference(1, "macAddress", "");
		// Registration is refused locally when no MAC address was saved in the application
		// preferences.
		if (macAddress.equals("")) {
			MyApp.showShortToast("未能获取设备的MAC地址，注册失败 ");
			return;
		}
		// inviteCode holds the code field's text, as read by validateRegisterForm.
		ServerApi.getInstance().registerUser(phone, password, macAddress, inviteCode, Settings.appKey,
				new RegisterResultCallback2(this));
	}

	public void showRegister(Context context, View parentView, Handler registerSuccessHandler) {
		this.context = context;
		this.parentView = parentView;
		this.resultHandler = registerSuccessHandler;
		this.popup = new PopupWindow();
		View registerDialog = LayoutInflater.from(context).inflate(R.layout.dialog_register, null);
		bindViews(registerDialog);
		bindListeners(context);
		registerSmsObserver(context);
		showPopup(parentView, registerDialog);
		AnalyticsEvents.trackEvent("【注册】弹出注册框");
	}

	/**
	 * Checks run in order, and only the first failure is toasted. An 11-character phone,
	 * 6-character code and 8-character password pass if the confirmation matches. A 10-character
	 * phone fails at once.
	 */
	protected boolean validateRegisterForm() {
		boolean isValid = true;
		this.phone = this.phoneInput.getText().toString();
		this.inviteCode = this.codeInput.getText().toString();
		this.password = this.passwordInput.getText().toString();
		this.passwordConfirm = this.passwordConfirmInput.getText().toString();
		if ((this.phone.contains(" ")) || (this.phone.length() != 11)) {
			isValid = false;
			MyApp.showLongToast("手机号码不正确 ");
		} else if ((this.inviteCode.contains(" ")) || (this.inviteCode.length() != 6)) {
			isValid = false;
			MyApp.showLongToast("验证码不正确 ");
		} else if ((this.password.contains(" ")) || (this.password.length() < 6) || (this.password.length() > 12)) {
			isValid = false;
			MyApp.showLongToast("密码不正确 ");
		} else if (this.passwordConfirm.equals(this.password) == false) {
			isValid = false;
			MyApp.showLongToast("密码不一致 ");
		}
		return isValid;
	}

	protected boolean validatePhone() {
		boolean isValid = true;
		this.phone = this.phoneInput.getText().toString();
		if ((this.phone.contains(" ")) || (this.phone.length() != 11)) {
			isValid = false;
			MyApp.showLongToast("手机号码不正确 ");
		}
		return isValid;
	}

}
