/*
 * Deletes one held stock when its row's delete button is tapped, then keeps the fragment's current
 * index pointing at the same stock or resets it.
 */
package com.valravo.popclient.adapter;

import android.view.View;

final class GoldStockDeleteListener implements View.OnClickListener {
	private final int position;
	final GoldStockAdapter2 adapter;

	GoldStockDeleteListener(GoldStockAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.stocks.remove(position);
		// If the current stock was deleted, selection returns to index 0; if the current stock lay
		// after the deleted row, its index shifts down by one, so current 3 becomes 2 after row 1
		// is deleted.
		if (adapter.fragment.getCurrentStockIndex() == position) {
			adapter.fragment.selectStock(0);
		} else if (adapter.fragment.getCurrentStockIndex() > position) {
			adapter.fragment.setCurrentStockIndex(adapter.fragment.getCurrentStockIndex() - 1);
		}
		adapter.notifyDataSetChanged();
		adapter.fragment.removeCurrentStock();
	}
}
