/*
 * Result listener for reportPushClick: it logs success only when the tag is 123 and the string
 * response contains 'post ok', and logs failure otherwise.
 */
package com.valravo.popclient.receiver;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;

final class PushClickCallback implements ServerApi.ResultListener {
	@Override
	public final void onResultGot(Object response, int tag) {
		String result = (String) response;
		if (tag == 123
				&& result.contains("post ok")) {
			MyApp.logDebug("getuipush", "点击信息提交成功！");
		} else {
			MyApp.logError("getuipush", "点击信息提交失败！");
		}
	}
}
