/*
 * Handles taps on a teacher row's ask button. It first records an analytics event and an intention
 * count for the ask type. It then routes the tap by membership, paid state and type. A non-member
 * gets the activity's banner, and a paid ask opens the chat at once with a system-prompt header.
 * An unpaid VIP ask goes to the server with an AskResultCallback, while unpaid GOLD and SILVER
 * asks first show a confirmation dialog whose handler, CoinAskHandler or SilverAskHandler, makes
 * the same server call.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.ActivityNotice;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.IntentionTagManager;

final class AskClickListener implements android.view.View.OnClickListener {

    AskClickListener(TeacherAdapter teacheradapter, ActivityNotice ActivityNotice) {
        owner = teacheradapter;
        answer = ActivityNotice;
    }

    public final void onClick(View view) {
        // Types are matched with equals on the literal, so the match is exact and case-sensitive,
        // and a null type falls through every branch without throwing; a type other than VIP, GOLD
        // or SILVER records nothing here.
        if ("VIP".equals(answer.getDetail().getType())) {
        AnalyticsEvents.trackEvent("【问股】<专家诊股>VIP问股按钮");
        IntentionTagManager.getInstance().countStockAnswer("TAG_TEACHER_ANSWER_VIP");
        } else if ("GOLD".equals(answer.getDetail().getType())) {
        AnalyticsEvents.trackEvent("【问股】<专家诊股>金币问股按钮");
        IntentionTagManager.getInstance().countStockAnswer("TAG_TEACHER_ANSWER_GOLD");
        } else if ("SILVER".equals(answer.getDetail().getType())) {
        AnalyticsEvents.trackEvent("【问股】<专家诊股>银币问股按钮");
        IntentionTagManager.getInstance().countStockAnswer("TAG_TEACHER_ANSWER_SILVER");
        }
        
        // Membership is checked before paid state, so a non-member only ever gets the banner, even
        // for an ask that is already paid.
        if (!owner.activity.isMember) {
        	owner.activity.loadBanner();
        } else if (answer.getDetail().isPaid()) {
        	StringBuilder builder = new StringBuilder();
        	builder.append("【系统提示】");
            
        	// The header suffix follows the type; an unknown type leaves just the prefix as the
        	// chat header.
        	if ("VIP".equals(answer.getDetail().getType())) {
        		builder.append("问股一");
            } else if ("GOLD".equals(answer.getDetail().getType())) {
            	builder.append("问股二");
            } else if ("SILVER".equals(answer.getDetail().getType())) {
            	builder.append("问股三");
           }
            
           NavController.openChatWithHead(answer.getAddress(), builder.toString());
        } else if ("VIP".equals(answer.getDetail().getType())) {
           // The loading view shown here is hidden by AskResultCallback when the server replies.
           owner.listener.showLoading();
           ServerApi.getInstance().askTeacher(answer.getDetail().getType(), new AskResultCallback(owner, answer, view));
         } else if ("GOLD".equals(answer.getDetail().getType())) {
           // The server request for a GOLD ask is sent only when CoinAskHandler later receives
           // message 1 from this dialog.
           DialogUtil.getInstance().showMsgDialog(MyApp.getContext(), view, "金币问股", "金币问股: " + answer.getDetail().getPermission(), "确认", new CoinAskHandler(this, answer, view), 1);
        } else if ("SILVER".equals(answer.getDetail().getType())) {
           DialogUtil.getInstance().showMsgDialog(MyApp.getContext(), view, "银币问股", "银币问股: " + answer.getDetail().getPermission(), "确认", new SilverAskHandler(this, answer, view), 1);
        } 
    }

    /**
     * Package-visible so the dialog handlers can reach the adapter's activity and loading listener
     * through this listener.
     */
    final TeacherAdapter owner;
    private final ActivityNotice answer;
}
