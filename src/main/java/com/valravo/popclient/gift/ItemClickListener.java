/*
 * Forwards a tap on a sales-list row to GiftActivity.onBuyClick with the row index, which is then
 * used as the index into salesAdapter's items.
 */
package com.valravo.popclient.gift;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final GiftActivity activity;

	
	ItemClickListener(GiftActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	public final void onItemClick(AdapterView adapterview, View view, int index, long l)
	{
		activity.onBuyClick(index);
	}
}
