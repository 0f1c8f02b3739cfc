package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.model.Stock;

final class DeleteStockCallback implements ServerApi.ResultListener {
	DeleteStockCallback(DeleteStockClickListener owner, Stock stock, int position){
		this.owner = owner;
		this.stock = stock;
		this.position = position;
	}

    @Override
    public final void onResultGot(Object result, int state) {
		// Hidden before the result check, so it clears on every outcome.
		this.owner.owner.activity.loadingLeft.setVisibility(View.GONE);
    	ApiResponse2 resp = (ApiResponse2)result;
    	// Only state 123 with code 200 removes the stock from the database and from the list
    	// wherever it now sits. Any other result keeps both and shows the network toast.
    	if(state == 123 && resp.getCode() == 200){
    		StockDao.getInstance().removeMyStock(this.stock.getStockCode());
    		this.owner.owner.stocks.remove(this.stock);
    		this.owner.owner.activity.refreshList();
    	}else{
    		MyApp.showShortToast(MyApp.getResources2().getString(R.string.check_network_status));
    	}
	}
	
	final DeleteStockClickListener owner;
	private final Stock stock;
	private final int position;

}
