/*
 * Adds a stock picked on the stock keyboard to the popup's package as a new item with both prices
 * at zero, after rejecting stocks that StockCodes does not report as tradable.
 */
package com.valravo.popclient.util;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.model.Stock;

/**
 * 添加股票数据回调处理。
 */
final class AddStockCallback implements StockKeyboard.OnStockPickListener {
	/** 当前类所属发包框弹窗。 */
	private final ThumbInfoPopup owner;
	
	/**
	 * 创建添加股票数据回调处理。
	 * @param owner 发包框弹窗
	 */
	AddStockCallback(ThumbInfoPopup owner) {
		this.owner = owner;
	}

	@Override
	public final void onStockSelected(Stock stock) {
		if(!StockCodes.getInstance().isTradable(stock)){
			MyApp.showShortToast(MyApp.getResources2().getString(R.string.illeagal_thumb_stock));
			return;
		}
		
		PriceInfo g = new PriceInfo();
		g.setHighPrice(0.00);
		g.setLatestPrice(0.00);
		g.setStock(stock);
		owner.thumbPackage.getItems().add(g);
					
		// The first item added to an empty list becomes the selected one, so saveCurrentStock has
		// an item to write into.
		if(owner.thumbPackage.getItems().size() == 1){
			owner.selectedIndex = 0;
		}
		owner.adapter.notifyDataSetChanged();
	}
}
