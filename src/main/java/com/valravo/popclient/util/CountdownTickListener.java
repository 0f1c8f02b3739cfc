/*
 * Drives a verification-code button through a countdown. onStart greys the button and makes it
 * unclickable, and onTick shows the seconds left. onFinish restores the red style, the prompt text
 * and clickability.
 */
package com.valravo.popclient.util;

import android.widget.Button;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

final class CountdownTickListener implements CountdownHelper.CountdownListener
{

    @Override
    public final void onFinish()
    {
        button.setClickable(true);
        button.setText(MyApp.getResources2().getString(R.string.click_get_ucode));
        button.setBackgroundResource(R.drawable.btn_red_selector);
    }

    @Override
    public final void onTick(long time)
    {
        // Time arrives in milliseconds and integer division shows whole seconds, so 59999 ms
        // displays as 59.
        button.setText((new StringBuilder()).append(time / 1000L).toString());
    }

    @Override
    public final void onStart()
    {
        button.setClickable(false);
        button.setBackgroundColor(MyApp.getResources2().getColor(R.color.gray_line));
    }

    CountdownTickListener(DialogUtil owner1, Button button1)
    {
        owner = owner1;
        button = button1;
    }

    final DialogUtil owner;
    private final Button button;
}
