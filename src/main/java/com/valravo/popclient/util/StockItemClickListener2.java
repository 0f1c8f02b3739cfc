/*
 * Makes a tapped row the selected stock. Watching is suppressed so that loading the row's values
 * does not save into an item, and one explicit save then stores the current period and texts.
 */
package com.valravo.popclient.util;

import android.view.View;
import android.widget.AdapterView;

/**
 * 发包栏中股票项单击事件监听器。
 */
final class StockItemClickListener2 implements AdapterView.OnItemClickListener {
	private final ThumbInfoPopup owner;
	
	StockItemClickListener2(ThumbInfoPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
		owner.suppressWatch = true;
		owner.selectedIndex = position;
		owner.showStockAt(position);			
		owner.saveCurrentStock();
	}
}
