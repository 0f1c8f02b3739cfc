package com.valravo.popclient.util;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.Stock;

/**
 * Picks the tapped row from the adapter's current filtered list.
 */
final class StockItemClickListener implements AdapterView.OnItemClickListener {
	private final StockKeyboard keyboard;

	StockItemClickListener(StockKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Position is relative to the list last passed to the adapter, not to the full stock list.
		keyboard.onStockPicked((Stock) keyboard.adapter.getStocks().get(position));
	}
}
