/*
 * Starts the share activity for a game result, then dismisses the popup the click came from. The
 * share title is read from the button's tag, so the tag must be set and non-null. A fixed course
 * page is the shared link, and 0 and the result's room id fill the remaining arguments.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valravo.popclient.model.GameResult;
import com.valravo.popclient.wxapi.ShareBonusManager;

final class ShareClickListener implements View.OnClickListener
{

    private final Button    button;
    private final Context   context;
    private final GameResult item;
    private final PopupWindow popupWindow;

    @Override
    public final void onClick(View v)
    {
        ShareBonusManager.getInstance().startShareActivity(context, button.getTag().toString(), "http://course.example/zhuanti/newcourse/index.html", 0, item.getRoomId());
        DialogUtil.dismissWindow(popupWindow);
    }

    ShareClickListener(DialogUtil owner1, Context context1, Button button1, GameResult item1, PopupWindow popupWindow1)
    {
        owner = owner1;
        context = context1;
        button = button1;
        item = item1;
        popupWindow = popupWindow1;
    }

    final DialogUtil owner;
}
