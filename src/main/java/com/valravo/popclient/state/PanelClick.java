package com.valravo.popclient.state;

import android.view.View;

import com.valravo.popclient.util.DialogUtil;

final class PanelClick implements android.view.View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // NavController must already hold currentActivity, dropdownStart and messageHandler before
        // any tap reaches this.
        DialogUtil.getInstance().showNavigationDropdown(NavController.currentActivity, NavController.dropdownStart, NavController.messageHandler);
    }
}
