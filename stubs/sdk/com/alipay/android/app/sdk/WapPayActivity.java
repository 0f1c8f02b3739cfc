// Stand-in for the Alipay SDK's web payment screen, com.alipay.android.app.sdk.WapPayActivity: the app only names
// its class (to see whether a payment screen is on top); nothing starts it here.
package com.alipay.android.app.sdk;

import android.app.Activity;

public class WapPayActivity extends Activity {
}
