/*
 * Receives the server's answer to a push click report. Success needs transaction code 123 and a
 * response containing "post ok"; either outcome is logged and followed by MyApp.resetState.
 */
package com.valravo.popclient.recharge;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi.ResultListener;

final class PushClickCallback implements ResultListener{
    @Override
    public final void onResultGot(Object object, int transactionCode) {
        String response = (String) object;
        if (transactionCode == 123 && response.contains("post ok")) {
            MyApp.logDebug("getuipush", "点击信息提交成功！");
            MyApp.resetState();
        } else {
            MyApp.logError("getuipush","点击信息提交失败！");
            MyApp.resetState();
        }
    }
}
