/*
 * Copies three text fields into a MyGift as address, phone and receiver. If a handler exists, it
 * then sends a message whose obj is the owner's popupWindow, with what left at 0. The popup is not
 * dismissed here; the handler receives the window object and decides what to do with it. Fields
 * map to setters in constructor order, so swapping the EditText arguments would store the wrong
 * values.
 */
package com.valravo.popclient.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.valravo.popclient.model.MyGift;

final class SubmitClickListener implements View.OnClickListener
{

    private final MyGift   account;
    private final EditText firstField;
    private final EditText secondField;
    private final EditText thirdField;
    private final Handler handler;

    @Override
    public final void onClick(View view)
    {
        account.setAddress(firstField.getText().toString());
        account.setTel(secondField.getText().toString());
        account.setReceiver(thirdField.getText().toString());
        if(handler != null)
        {
            final Message msg = new Message();
            msg.obj = owner.popupWindow;
            handler.sendMessage(msg);
        }
    }

    SubmitClickListener(DialogUtil owner1, MyGift account1, EditText string11, EditText string21, EditText string31, Handler handler1)
    {
        owner = owner1;
        account = account1;
        firstField = string11;
        secondField = string21;
        thirdField = string31;
        handler = handler1;
    }

    final DialogUtil owner;
}
