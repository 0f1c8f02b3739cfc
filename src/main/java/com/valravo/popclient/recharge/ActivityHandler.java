/*
 * Receives the recharge screen's messages by their what code and acts on the shared
 * RechargeActivity. Code 10 starts a payment from the checked payment and amount buttons. Codes
 * 104 and 100 show and dismiss the loading dialog kept in activity.progressDialog, 101 finishes
 * the screen or shows a success dialog, 102 shows a failure toast, 103 cancels and finishes, and
 * 105 asks RechargeManager to query the payment. Payment calls receive activity.handler, so their
 * outcomes come back through these codes; PurchaseListener sends 100, 101 and 102 to the handler
 * it is given.
 */
package com.valravo.popclient.recharge;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.PushMessage;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.RechargeManager;
import com.valravo.popclient.util.ResponseParser;

/**
 * Holds the activity it serves and reads and writes that activity's package-private fields
 * directly.
 */
final class ActivityHandler extends Handler {
    final RechargeActivity activity;
    ActivityHandler(RechargeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        // Code 10 runs the same pay steps as RechargeClickListener. The mmButton path maps the
        // checked fixed amount to payType (30→1, 60→2, 120→4, 180→6). When none of the four is
        // checked, payType keeps its previous value, which starts at 1.
        if (msg.what == 10) {
            if (activity.mmButton.isChecked()) {
                if (activity.amount30Button.isChecked()) {
                    activity.payType = 1;
                } else if (activity.amount60Button.isChecked()) {
                    activity.payType = 2;
                } else if (activity.amount120Button.isChecked()) {
                    activity.payType = 4;
                } else if (activity.amount180Button.isChecked()) {
                    activity.payType = 6;
                }
                RechargeManager.getInstance().payCmcc(activity, activity.payType, activity.handler);
            } else if (activity.alipayButton.isChecked()) {
                // An adapter exists only after RechargeListCallback got a non-empty list, and its
                // checked key then wins over the fixed buttons, with "100" when nothing is
                // checked. Without it, the checked fixed button gives the amount, or
                // readCustomAmount gives it for the custom button.
                String amount = "";
                if (activity.adapter != null) {
                    amount = activity.adapter.getCheckedKey();
                    if (TextUtils.isEmpty(amount)) {
                        amount = "100";
                    }
                } else if (activity.amount30Button.isChecked()) {
                    amount = "30";
                } else if (activity.amount60Button.isChecked()) {
                    amount = "60";
                } else if (activity.amount120Button.isChecked()) {
                    amount = "120";
                } else if (activity.amount180Button.isChecked()) {
                    amount = "180";
                } else if (activity.customButton.isChecked()){
                	amount = activity.readCustomAmount();
                }
                // An empty amount means no amount button was checked or the custom input was
                // rejected, so no payment starts.
                if (!"".equals(amount)) {
                    RechargeManager.getInstance().payAlipay(activity, activity.handler, amount);
                }
            } else if (activity.bankButton.isChecked()) {
                String amount = "";
                if (activity.adapter != null) {
                    amount = activity.adapter.getCheckedKey();
                    if (TextUtils.isEmpty(amount)) {
                        amount = "100";
                    }
                } else if (activity.amount30Button.isChecked()) {
                    amount = "30";
                } else if (activity.amount60Button.isChecked()) {
                    amount = "60";
                } else if (activity.amount120Button.isChecked()) {
                    amount = "120";
                } else if (activity.amount180Button.isChecked()) {
                    amount = "180";
                } else if (activity.customButton.isChecked()){
                	amount = activity.readCustomAmount();
                }
                if (!"".equals(amount)) {
                	RechargeManager.getInstance().payUnionPay(activity, activity.handler, amount);
                }
            }
        }
        
        // This chain is separate from the code-10 block, and code 10 matches none of its branches.
        if (msg.what == 100) {
            // The null check lets 100 arrive twice, or before any 104, without error; clearing the
            // field marks the dialog as gone.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
        } else if (msg.what == 101) {
            // target is read from the intent only when the server list was non-empty; otherwise it
            // stays null and neither comparison matches.
            if ("empack".equals(activity.target)) {
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
                MyApp.logDebug("store", "RechargeActivity finished with resultSetOK");
            } else if ("newspaper".equals(activity.target)) {
            	activity.setResult(Activity.RESULT_OK, activity.getIntent());
            	activity.finish();
            } else if (!TextUtils.isEmpty(MyApp.getSubtitle())) {
                PushMessage pm = ResponseParser.getInstance().parsePushMessage(MyApp.getSubtitle());
                Log.i("recharge", "recharge activity data = "+MyApp.getSubtitle());
                if (pm != null && pm.getPushId() == 6) {
                    DialogUtil.getInstance().showScrollMsgDialog(activity, activity.findViewById(R.id.llContent), pm.getTitle(), pm.getContent(), "去查看", new PayResultHandler(activity,pm), 1, -1);
                } else {
			        // The success dialog reports back to this same handler.
			        DialogUtil.getInstance().showPurchaseSucceedDialog(activity, activity.findViewById(R.id.llContent), this);
                }
            } else {
		        DialogUtil.getInstance().showPurchaseSucceedDialog(activity, activity.findViewById(R.id.llContent),this);
            }
        } else if (msg.what == 102) {
            MyApp.showLongToast(MyApp.getResources2().getString(R.string.recharge_fail));
        } else if (msg.what == 103) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            MissionUtil.notifyMissionObservers();
        }else if(msg.what==104){
        	 // The dialog is stored so a later 100 can dismiss it; a second 104 replaces the
        	 // stored reference.
        	 activity.progressDialog = DialogUtil.getInstance().showLoadingDialog(activity, null);
        }else if(msg.what==105){
        	 RechargeManager.getInstance().queryPayment(activity.handler);
        }
    }
}
