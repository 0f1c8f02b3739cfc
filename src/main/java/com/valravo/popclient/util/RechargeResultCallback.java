/*
 * Handles the account lookup behind a recharge prompt. It hides the loading layout, then on result
 * code 123 works out how many gold coins are missing against the required amount. It converts them
 * to yuan, fills balanceText with an HTML prompt and arms rechargeButton with a
 * PaymentChoiceListener carrying that sum. Any other code shows a toast and closes the dialog.
 */
package com.valravo.popclient.util;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.Account;

final class RechargeResultCallback implements ServerApi.ResultListener {

	final DialogUtil dialog;

	private final LinearLayout layout;
	private final long amount;
	private final TextView balanceText;
	private final Button rechargeButton;
	private final RadioGroup payGroup;
	private final Activity activity;
	private final Handler handler;

	RechargeResultCallback(final DialogUtil dialog, final LinearLayout layout, long amount, TextView balanceText,
			Button rechargeButton, RadioGroup payGroup, Activity activity, Handler handler) {
		this.dialog = dialog;
		this.layout = layout;
		this.amount = amount;
		this.balanceText = balanceText;
		this.rechargeButton = rechargeButton;
		this.payGroup = payGroup;
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void onResultGot(Object data, int name) {
		Account account = (Account) data;
		AnimationHelper.getInstance().hideLayout(layout);

		if (name == 123) {
			long count = amount - account.getGold();
			     
			// ten gold coins per yuan, at least 10 yuan
			double rmb = count/10d;
			// Rounds up to whole yuan: 230 coins gives 23, and 45 coins gives 4.5, then 5, which
			// is raised to 10. Enough gold (nothing missing) closes the dialog.
			rmb = Math.ceil(rmb);
			
			if(rmb <= 0){
				MyApp.showShortToast("购买失败！");
				DialogUtil.dismissPopup(dialog);
			}else{
				// Any sum up to 10 becomes 10, so 91 missing coins, ceil(9.1) = 10, and 50 missing
				// coins both charge 10.
				if (rmb <= 10d)
					rmb = 10d;
				
				// The minimum-amount note is appended exactly when count is below 100, the same
				// range in which rmb ends up raised to 10. At 100 coins the sum is 10 with no
				// note.
				balanceText.setText(Html.fromHtml("\t\t您的账户还差<font color='red'>"+count+"个金币</font>, 是否马上充值人民币<font color='red'>"+TextFormat.getInstance().formatDouble(rmb)+
					"元</font>" + (count>=100?"":"(最低充值金额)") + "?"));
				rechargeButton.setOnClickListener(new PaymentChoiceListener(this, payGroup, activity, handler, rmb));
			}
		} else {
			MyApp.showShortToast("获取账户余额失败");
			DialogUtil.dismissPopup(dialog);
		}

	}

}
