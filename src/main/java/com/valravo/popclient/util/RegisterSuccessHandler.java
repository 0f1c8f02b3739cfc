/*
 * Handler given to the registration-complete dialog. Any message, whatever its content, awards the
 * current mission and advances its progress by 1 if a mission is set.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.os.Message;

import com.valravo.popclient.aboutme.data.MissionManager;

final class RegisterSuccessHandler extends Handler {
	RegisterSuccessHandler(RegisterDialog dialog) {
		this.owner = dialog;
	}

	final RegisterDialog owner;

	@Override
	public void handleMessage(Message msg) {
		// With no current mission, the message is ignored.
		if (MissionManager.currentMission != null) {
			MissionManager.getInstance().awardMission(MissionManager.currentMission);

			MissionManager.getInstance();
			MissionManager.updateProgress(MissionManager.currentMission.getIdentification(), 1);
		}
	}
}
