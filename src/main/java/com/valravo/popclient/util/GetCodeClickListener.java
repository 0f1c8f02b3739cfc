/*
 * Requests an SMS verification code for the number typed in the EditText. The countdown restarts
 * before the request is sent, so the button locks at once. GetCodeResultCallback may stop the
 * countdown again depending on the reply.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.EditText;

import com.valravo.popclient.api.ServerApi;

final class GetCodeClickListener implements View.OnClickListener
{

    private final CountdownHelper.Countdown  countdown;
    private final EditText         editText;

    @Override
    public final void onClick(View v)
    {
        countdown.restart();
        ServerApi.getInstance().sendVerificationCode(editText.getText().toString(), new GetCodeResultCallback(this, countdown));
    }

    GetCodeClickListener(DialogUtil owner1, CountdownHelper.Countdown countdown1, EditText editText1)
    {
        owner = owner1;
        countdown = countdown1;
        editText = editText1;
    }

    final DialogUtil owner;
}
