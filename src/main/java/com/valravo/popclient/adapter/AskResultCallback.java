/*
 * Receives the server's answer to an ask request started by AskClickListener, CoinAskHandler or
 * SilverAskHandler and turns it into navigation, a dialog or a toast. It hides the loading view
 * before it checks anything. When the status argument is 123, code 200 opens the chat and marks
 * the ask paid, and 405 shows the adapter's teacher text with a VipCheckHandler follow-up. Code
 * 202 starts the low-balance path for GOLD or shows a plain message for SILVER, and any other code
 * toasts the server's message. Any other status toasts a network-status hint.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.activity.ViewPagerActivity;
import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.ActivityNotice;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.DialogUtil;

final class AskResultCallback implements ResultListener {

    AskResultCallback(TeacherAdapter teacheradapter, ActivityNotice ActivityNotice, View view) {
        owner = teacheradapter;
        answer = ActivityNotice;
        this.view = view;
    }
//问股结果回调
    public final void onResultGot(Object obj, int i) {
        // The response is only read inside the status-123 branch, so a null response with another
        // status does not throw.
        ApiResponse2 apiresponse = (ApiResponse2) obj;
        owner.listener.hideLoading();
        if (i == 123) {
            if (apiresponse.getCode() == 200) {
                StringBuilder s1 = new StringBuilder();
                s1.append("【系统提示】");
                
                if ("VIP".equals(answer.getDetail().getType())) {
                s1.append("问股一");
                } else if ("GOLD".equals(answer.getDetail().getType())) {
                s1.append("问股二");
                } else if ("SILVER".equals(answer.getDetail().getType())) {
                s1.append("问股三");
                }
                
                String s = s1.toString();
                NavController.openChatWithHead(answer.getAddress(), s);
                // The flag is set on the ActivityNotice that the row's AskClickListener also
                // holds, so the next tap on that row takes the paid branch and opens the chat
                // without another request.
                answer.getDetail().setPaid(true);
            } else if (apiresponse.getCode() == 405) {
                // Reads owner.teacher, which is filled by setTeacher or by TeacherLookupCallback;
                // confirming the dialog hands message 1 to VipCheckHandler.
                DialogUtil.getInstance().showScrollMsgDialog(MyApp.getContext(), view, owner.teacher.getKey(), owner.teacher.getValue(), "\u9A6C\u4E0A\u83B7\u53D6", new VipCheckHandler(this), 1, 0);
            } else if (apiresponse.getCode() == 202) {
                if ("GOLD".equals(answer.getDetail().getType())) {
                    // The ask's cost is shown in the dialog, and RechargeDialogHandler receives
                    // the recharge result.
                    DialogUtil.getInstance().showBalanceLowDialog(ViewPagerActivity.getInstance(), view, answer.getDetail().getCost(), new RechargeDialogHandler(this, view, answer));
                } else if ("SILVER".equals(answer.getDetail().getType())) {
                    // With a null handler and a final argument of 0, confirming only closes the
                    // dialog; a 202 reply for any other type shows nothing.
                    DialogUtil.getInstance().showMsgDialog(MyApp.getContext(), view, "\u94F6\u5E01\u4E0D\u8DB3", "\u4F60\u7684\u94F6\u5E01\u4E0D\u8DB3\uFF0C \u53EF\u901A\u8FC7\u4EFB\u52A1\u6216\u6E38\u620F\u83B7\u53D6", "\u786E\u8BA4", null, 0);
                }
            } else {
                MyApp.showShortToast(apiresponse.getMessage());
            }
        } else {
            MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
        }
    }

    final TeacherAdapter owner;
    private final ActivityNotice answer;
    private final View view;
}
