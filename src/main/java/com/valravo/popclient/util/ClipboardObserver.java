/*
 * An SmsObserver subclass that writes each verification code it reports into the given EditText.
 * The Handler goes straight to the SmsObserver constructor.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.widget.EditText;

import com.valravo.popclient.state.SmsObserver;

final class ClipboardObserver extends SmsObserver
{

    private final EditText  editText;

    @Override
    public final void onVerificationCode(String code)
    {
        editText.setText(code);
    }

    ClipboardObserver(DialogUtil owner1, Handler handler, EditText editText1)
    {
        super(handler);
        owner = owner1;
        editText = editText1;
    }

    final DialogUtil owner;
}
