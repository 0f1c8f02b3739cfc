/*
 * Handles the results of the not-logged-in dialog shown by RechargeClickListener. Code 5001 runs
 * the same payment steps as a logged-in OK click, reading the checked method and amount from
 * listener.activity. Code 5002 opens the register dialog with activity.handler as its callback,
 * and other codes are ignored.
 */
package com.valravo.popclient.recharge;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.valravo.popclient.R;
import com.valravo.popclient.util.RechargeManager;
import com.valravo.popclient.util.RegisterDialog;

final class RegisterDialogHandler extends Handler {
	final RechargeClickListener listener;

	RegisterDialogHandler(RechargeClickListener alistener) {
		this.listener = alistener;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 5001 ) {
			// The activity is reached through the listener that created this handler.
			RechargeActivity activity = listener.activity;
			// payType is set only for a checked fixed amount (30→1, 60→2, 120→4, 180→6); otherwise
			// it keeps its last value.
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
                String amount = "";
                // A loaded server list takes precedence, and its checked key, or "100" without
                // one, becomes the amount.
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
                	// readCustomAmount may return "" after shaking the field and showing a toast.
                	amount = activity.readCustomAmount();
                }
                // Payment starts only for a non-empty amount, and its results return to
                // activity.handler.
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
		} else if (msg.what == 5002 ) {
			RechargeActivity activity = listener.activity;
			// Any messages from the register dialog reach ActivityHandler through
			// activity.handler.
			RegisterDialog.getInstance() .showRegister(activity,activity.findViewById(R.id.llContent), activity.handler);
		}
	}
}
