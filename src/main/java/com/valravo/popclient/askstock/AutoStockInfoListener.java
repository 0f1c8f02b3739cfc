/*
 * Receives the automatic-answer summary from the server. It hides the host's loading indicator and
 * stores the result on the fragment. It then either shows the result's name as HTML in the
 * free-tip view, or shows the no-data layout with a placeholder message.
 */
package com.valravo.popclient.askstock;

import android.text.Html;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.AutoStockInfo;

final class AutoStockInfoListener implements ServerApi.ResultListener {
    final AutoAnswerFragment owner;

    AutoStockInfoListener(AutoAnswerFragment autoAnswerFragment) {
        owner = autoAnswerFragment;
    }

    @Override
    public final void onResultGot(Object obj, int index) {
        AutoStockInfo result = (AutoStockInfo) obj;
        owner.host.hideLoading();
        owner.stockSummary = result;
        // Any index other than 123 takes the no-data branch, but the summary has already been
        // stored above.
        if (index == 123) {
            owner.noDataLayout.setVisibility(View.GONE);
            owner.freeTipView.setText(Html.fromHtml(result.getName()));
        } else {
        	owner.noDataView.setText(MyApp.getResources2().getString(R.string.please_look_forward));
	            owner.noDataLayout.setVisibility(View.VISIBLE);
        }
    	
    }
}
