/*
 * Handles the OK button. A user who is not logged in gets a two-button dialog whose results, 5001
 * and 5002, go to a RegisterDialogHandler. A logged-in user starts payment right away. The payment
 * branch reads the checked method and amount from the activity and calls RechargeManager with
 * activity.handler, the same steps ActivityHandler runs for code 10 and RegisterDialogHandler runs
 * for 5001.
 */
package com.valravo.popclient.recharge;

import android.text.TextUtils;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.util.DialogUtil;
import com.valravo.popclient.util.RechargeManager;

final class RechargeClickListener implements View.OnClickListener {
    final RechargeActivity activity;
    RechargeClickListener(RechargeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
    	// AppState.loggedIn is read at click time, so a login completed elsewhere takes effect on
    	// the next click.
    	if (!AppState.loggedIn) {
        	String title = MyApp.getResources2().getString(
					R.string.recharge_without_register_title);
        	String text = MyApp.getResources2().getString(
					R.string.recharge_without_register_text);
        	String btntext = MyApp.getResources2().getString(
					R.string.recharge_without_register_btntext);
        	String btnregist = MyApp.getResources2().getString(
					R.string.recharge_without_register_btnregister);
        	// The handler keeps this listener so it can reach the activity through
        	// listener.activity.
        	DialogUtil.getInstance().showScrollMsgIIDialog(activity, activity.findViewById(R.id.llContent), title, text, btntext, btnregist,
        			new RegisterDialogHandler(this), 5001, 5002);
        	
        } else {
        	// Only these three methods are acted on; with any other method checked, the click does
        	// nothing.
        	if (activity.mmButton.isChecked()) {
                // Fixed amounts map 30→1, 60→2, 120→4 and 180→6. The custom amount has no mapping,
                // so payType keeps its last value.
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
                String amount = "";
                // A loaded server list overrides the fixed buttons. For example, with an adapter
                // but no checked key the amount is "100", even if amount30Button is checked.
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
                } else  if (activity.customButton.isChecked()){
                	amount = activity.readCustomAmount();
                }
                // readCustomAmount returns "" after warning the user, and a missing amount choice
                // also leaves "", so both cases skip payment.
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
                } else  if (activity.customButton.isChecked()){
                	amount = activity.readCustomAmount();
                }
                if (!"".equals(amount)) {
                	RechargeManager.getInstance().payUnionPay(activity, activity.handler, amount);
                }
            }
        }
    }
}
