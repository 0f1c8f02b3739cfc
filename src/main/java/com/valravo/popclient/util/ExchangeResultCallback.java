/*
 * Handles the reply to followMaster. A response code of 2 sets the item's money type to 1. The
 * loading layout is then hidden, and the DialogUtil popup, reached through the
 * ExchangeClickListener owner, is dismissed if still showing.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.LinearLayout;

import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.UserInfo;

final class ExchangeResultCallback implements ServerApi.ResultListener
{

    private final UserInfo  item;
    private final View      view;

    @Override
    public final void onResultGot(Object data, int id)
    {
        // data must be a non-null ApiResponse2. A null reply would throw at getCode before the
        // loading layout is hidden.
        final ApiResponse2 response = (ApiResponse2) data;
        if(response.getCode() == 2)
        {
            item.setMoneyType(1);
        }
        AnimationHelper.getInstance().hideLayout((LinearLayout) view.findViewById(R.id.llLoading));
        if(owner.owner.popupWindow != null && owner.owner.popupWindow.isShowing())
        {
            owner.owner.popupWindow.dismiss();
        }
    }

    ExchangeResultCallback(ExchangeClickListener owner1, UserInfo item1, View view1)
    {
        owner = owner1;
        item = item1;
        view = view1;
    }

    final ExchangeClickListener owner;
}
