/*
 * Shows the teacher detail text in a scroll dialog on tap, after recording an analytics event. If
 * the adapter already holds the teacher pair, it shows that pair directly. Otherwise it fetches
 * the pair, and TeacherLookupCallback stores it on the adapter and shows it, so later taps skip
 * the request.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DialogUtil;

final class DetailClickListener implements android.view.View.OnClickListener {

	DetailClickListener(TeacherAdapter teacheradapter) {
        owner = teacheradapter;
    }

    public final void onClick(View view) {
    	AnalyticsEvents.trackEvent("【问股】<专家诊股>VIP了解");
        if (owner.teacher != null) {
        DialogUtil.getInstance().showScrollMsgDialog(MyApp.getContext(), view, owner.teacher.getKey(), owner.teacher.getValue(), "\u786E\u8BA4", null, 0, 0);
        return;
        } else {
        ServerApi.getInstance().fetchVipByCode(new TeacherLookupCallback(this, view));
        return;
        }
    }

    final TeacherAdapter owner;
}
