/*
 * Click handler that deletes one row from a GoldStockAdapter, using the index captured when the
 * row was bound, and then refreshes the adapter.
 */
package com.valravo.popclient.adapter;

import android.view.View;

final class RemoveClickListener implements View.OnClickListener {
	final GoldStockAdapter owner;
	private final int position;

	RemoveClickListener(GoldStockAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		owner.items.remove(position);
		owner.notifyDataSetChanged();
	}
}
