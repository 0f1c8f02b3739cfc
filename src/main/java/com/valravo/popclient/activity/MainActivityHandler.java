/*
 * Turns message codes posted to MainActivity into its actions: 100 opens doors, 200 refreshes
 * assets, 10 logs the registration and updates the register button, and 9 checks the platform
 * bonus with Settings.appKey. Any other code does nothing.
 */
package com.valravo.popclient.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valravo.popclient.state.Settings;

final class MainActivityHandler extends Handler {
	final MainActivity activity;

	MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Base handling runs first, and putting default at the top does not change which case a
		// code reaches.
		super.handleMessage(message);
		switch (message.what) {
		default:
			return;
		// 99 and 199 both lead to checkForUpdate.
		case 99: 
			MainActivity.checkForUpdate(this.activity);
			return;
		case 100:
			MainActivity.openDoors(this.activity);
			return;
		case 200:
			this.activity.refreshAssets();
			return;
		case 10:
			Log.i(this.activity.logTag, "注册成功");
			this.activity.updateRegisterButton();
			return;
		case 199:
			MainActivity.checkForUpdate(this.activity);
			return;
		case 9:
			this.activity.checkPlatformBonus(Settings.appKey);
			return;
		}
		
	}
}
