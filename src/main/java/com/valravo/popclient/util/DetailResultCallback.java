/*
 * Fills in a package-detail view when the server returns a StockRank, and decides whether its buy
 * button may be used. onResultGot first hides the loading layout, then branches on the request id
 * and the data. With id 123 and data it fills every field and, for a checked item, puts a
 * BuyClickListener on the button. Id 5 disables the button, and any other outcome shows a
 * network-status toast. The view holds the text fields, while contentView, context and handler are
 * passed on to the buy dialog.
 */
package com.valravo.popclient.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.StockRank;

final class DetailResultCallback implements ServerApi.ResultListener
{

    private final Button    button;
    private final Context   context;
    private final View      contentView;
    private final Handler   handler;
    private final View      view;

    @Override
    public final void onResultGot(Object data, int id)
    {
        final StockRank result = (StockRank) data;
        final AnimationHelper animationHelper = AnimationHelper.getInstance();
        final LinearLayout layout = (LinearLayout) view.findViewById(R.id.llLoading);
        animationHelper.hideLayout(layout);
        // The branch needs both a non-null result and id 123. A null result with id 123 falls to
        // the else branch and, since 123 is not 5, shows the network toast.
        if(result != null && id == 123)
        {
            final TextView tvPackName = (TextView) view.findViewById(R.id.tvPackName);
            final TextView tvStocksCount = (TextView) view.findViewById(R.id.tvStocksCount);
            final TextView tvLevel = (TextView) view.findViewById(R.id.tvLevel);
            final TextView tvGoldPrice = (TextView) view.findViewById(R.id.tvGoldPrice);
            final TextView tvSilverPrice = (TextView) view.findViewById(R.id.tvSilverPrice);
            final TextView tvSold = (TextView) view.findViewById(R.id.tvSold);
            final TextView tvMax = (TextView) view.findViewById(R.id.tvMax);
            final TextView tvDaysLeft = (TextView) view.findViewById(R.id.tvDaysLeft);
            final TextView tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvPackName.setText(result.getDescription());
            // Numbers are turned into text through StringBuilder rather than passed straight to
            // setText, which would read an int as a string resource id.
            tvStocksCount.setText((new StringBuilder()).append(result.getPageIndex()).toString());
            tvLevel.setText((new StringBuilder()).append(result.getScore()).toString());
            tvGoldPrice.setText((new StringBuilder()).append(result.getCreateMillis()).toString());
            tvSilverPrice.setText((new StringBuilder()).append(result.getModifiedMillis()).toString());
            tvSold.setText((new StringBuilder()).append(result.getStockCount()).toString());
            tvMax.setText((new StringBuilder()).append(result.getSortOrder()).toString());
            // The remaining time is startMillis minus now, so a start already past gives a
            // negative span. The last character of the formatted text is then cut off, and an
            // empty result from formatDaysLeft would make substring throw.
            String daysLeft = DateUtils.getInstance().formatDaysLeft(result.getStartMillis() - System.currentTimeMillis());
            daysLeft = daysLeft.substring(0, daysLeft.length() - 1);
            tvDaysLeft.setText(daysLeft);
            tvDescription.setText(result.getCode());
            // Only a checked item gets a click listener. An unchecked one is disabled with the
            // grey background and keeps whatever listener the button already had.
            if(result.isChecked())
            {
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.btn_common_orange_selector);
                button.setOnClickListener(new BuyClickListener(this, context, contentView, result, handler));
            }
            else
            {
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.btn_common_disabled);
            }
        }
        else
        {
            // Id 5 disables the button without a toast, unlike every other failed outcome.
            if(id == 5)
            {
                button.setEnabled(false);
                button.setBackgroundResource(R.drawable.btn_common_disabled);
            }
            else
            {
                MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
            }
        }
    }

    DetailResultCallback(DialogUtil owner1, View view1, Button button1, Context context1, View contentView1, Handler handler1)
    {
        owner = owner1;
        view = view1;
        button = button1;
        context = context1;
        contentView = contentView1;
        handler = handler1;
    }

    final DialogUtil owner;
}
