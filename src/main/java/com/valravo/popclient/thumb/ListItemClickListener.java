package com.valravo.popclient.thumb;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ThumbFragment owner;

    ListItemClickListener(ThumbFragment owner) {
        this.owner = owner;
    }

    /**
     * Order on tap: the current stock is saved, then the watchers are held (dirty) while the tapped
     * position is loaded into the fields.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        this.owner.saveCurrentStock();
        this.owner.dirty = true;
        this.owner.selectStock(position);
    }
}
