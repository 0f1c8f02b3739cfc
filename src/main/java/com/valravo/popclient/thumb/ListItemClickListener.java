package com.valravo.popclient.thumb;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ThumbFragment owner;

    ListItemClickListener(ThumbFragment owner) {
        this.owner = owner;
    }

    /**
     * Order on tap: the form is cleared and the current stock saved before the tapped position is
     * selected.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.owner.clearForm();
        this.owner.saveCurrentStock();
        this.owner.selectStock(position);
    }
}
