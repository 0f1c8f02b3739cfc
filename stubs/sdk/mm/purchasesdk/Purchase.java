// Stand-in for the China Mobile MM billing SDK's mm.purchasesdk.Purchase (a billing service, not rebuilt): init
// finishes (onInitFinish on the main thread, as the title page waits for it); order always answers unbilled,
// at once, with BILLING_FAILED. Only a test's own call, answerNextPaid, makes the next order answer BILLING_OK.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	public static final int INIT_FINISHED = 100;
	public static final int BILLING_OK = 102;
	public static final int BILLING_FAILED = 401;

	private static final Purchase INSTANCE = new Purchase();
	private static boolean nextPaid;

	public static Purchase getInstance() {
		return INSTANCE;
	}

	/** For tests only: the next order answers BILLING_OK. */
	public static synchronized void answerNextPaid() {
		nextPaid = true;
	}

	/**
	 * Empty; the SDK keeps the app id and key for billing.
	 */
	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(INIT_FINISHED);
			}
		});
	}

	/**
	 * Ignores payCode, quantity, tradeId and showUi, and the result map is always null.
	 */
	public void order(Context context, String payCode, int quantity, String tradeId, boolean showUi,
			OnPurchaseListener listener) {
		boolean paid;
		synchronized (Purchase.class) {
			paid = nextPaid;
			nextPaid = false;
		}
		listener.onBillingFinish(paid ? BILLING_OK : BILLING_FAILED, null);
	}
}
