/*
 * Click handler for the recharge button. It logs an analytics event and starts payment for the
 * stored amount through RechargeManager, picking the method from the checked button in payGroup.
 * It then dismisses the dialog owned by the RechargeResultCallback that created it.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RadioGroup;

import com.valravo.popclient.R;
import com.valravo.popclient.state.AnalyticsEvents;

final class PaymentChoiceListener implements View.OnClickListener {

	final RechargeResultCallback parent;

	private final RadioGroup payGroup;
	private final Activity activity;
	private final Handler handler;
	private final double amount;

	PaymentChoiceListener(RechargeResultCallback parent, RadioGroup payGroup,
			Activity activity, Handler handler, double amount) {
		this.parent = parent;
		this.payGroup = payGroup;
		this.activity = activity;
		this.handler = handler;
		this.amount = amount;
	}

	@Override
	public final void onClick(View v) {
		
		AnalyticsEvents.trackEvent("【充值】充值意向");
		
		// If neither rbAlipay nor rbBank is checked, for example when the id is -1, no payment
		// starts, yet the dialog still closes.
		switch (payGroup.getCheckedRadioButtonId()) {
		case R.id.rbAlipay:
			// amount+"" renders the double with a decimal part, such as "10.0".
			RechargeManager.getInstance().payAlipay(activity, handler, amount+"");
			break;
		case R.id.rbBank:
			RechargeManager.getInstance().payUnionPay(activity, handler, amount+"");
			break;
		}
		DialogUtil.dismissPopup(parent.dialog);
	}

}
