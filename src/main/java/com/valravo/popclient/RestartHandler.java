/*
 * Performs the delayed restart queued by MyApp.restartApp: it relaunches the launch activity over
 * a cleared stack, stops the message service, finishes tracked activities and exits.
 */
package com.valravo.popclient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.service.WorldMessageService;
import com.valravo.popclient.state.NavController;

final class RestartHandler extends Handler {

	@Override
	public final void handleMessage (Message message) {
		super.handleMessage(message);
		// getLaunchIntentForPackage returns null when the package has no launcher activity, so one
		// must exist for this to work.
		Intent intent = MyApp.getContext().getPackageManager().getLaunchIntentForPackage(MyApp.getContext().getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		MyApp.getContext().stopService(new Intent(MyApp.getContext(), WorldMessageService.class));
		MyApp.getContext().startActivity(intent);
		NavController.finishAll();
		System.exit(0);
	}
}
