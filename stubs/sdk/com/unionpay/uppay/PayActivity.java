// Stand-in for the UnionPay plugin's payment screen, com.unionpay.uppay.PayActivity (a billing service, not rebuilt):
// it finishes at once with pay_result "fail", unpaid. Only a test's own call, answerNextPaid, makes the next one
// answer "success".
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
	private static boolean nextPaid;

	/** For tests only: the next payment screen answers "success". */
	public static synchronized void answerNextPaid() {
		nextPaid = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean paid;
		synchronized (PayActivity.class) {
			paid = nextPaid;
			nextPaid = false;
		}
		// Finishes at once with no screen shown, whatever the tn and mode extras hold.
		setResult(RESULT_OK, new Intent().putExtra("pay_result", paid ? "success" : "fail"));
		finish();
	}
}
