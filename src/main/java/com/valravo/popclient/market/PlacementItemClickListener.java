/*
 * Handles taps on the private-pack ranking list: it shows the tapped entry's master info, and for
 * an entry already checked also loads its stocks and relabels the master button as a way back.
 */
package com.valravo.popclient.market;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.StockRank;

final class PlacementItemClickListener implements AdapterView.OnItemClickListener {

    final PlacementListCallback parent;

    PlacementItemClickListener(PlacementListCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> hmm, View view, int pos, long id) {
        // pos indexes activity.resultList, which PlacementListCallback sets to the same list the
        // adapter shows, so rows and entries stay matched.
        StockRank clicked = (StockRank) parent.activity.resultList.get(pos);
        MarketActivity.showMasterInfo(parent.activity, clicked);

        if (clicked.isChecked()) {
            MarketActivity.loadMasterStocks(parent.activity, clicked);
            parent.activity.btnMaster.setText("返回私募包");
        } else {
            parent.activity.btnMaster.setText("私募股包");
        }
    }
}
