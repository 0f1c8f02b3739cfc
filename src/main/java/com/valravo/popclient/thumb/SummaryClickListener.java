/*
 * Click handler that records an analytics event, saves the owner's current stock, and then opens
 * the package summary dialog for the owner's thumbPackage, anchored on its parentLayout.
 */
package com.valravo.popclient.thumb;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.DialogUtil;

final class SummaryClickListener implements View.OnClickListener {
    final ThumbFragment owner;

    SummaryClickListener(ThumbFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsEvents.trackEvent("【私募工厂】<私募包摘要>按钮");
        // The save runs before the dialog is built, so the dialog is shown after the current stock
        // is saved.
        this.owner.saveCurrentStock();
        DialogUtil.getInstance().showPackageSummaryDialog(this.owner.getActivity(), this.owner.thumbPackage, this.owner.parentLayout);
    }
}
