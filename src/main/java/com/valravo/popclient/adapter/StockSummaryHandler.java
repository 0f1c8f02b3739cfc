/*
 * Receives the summary dialog's result and, on message 1, sends the add request for the stock to
 * the server.
 */
package com.valravo.popclient.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.RecommendedStock;

	final class StockSummaryHandler extends Handler {
		private final RecommendedStock stock;
		final StockSummaryClickListener parent;

		/**
		 * The no-argument Handler constructor binds to the looper of the thread that creates it,
		 * which here is the thread running onClick.
		 */
		StockSummaryHandler(StockSummaryClickListener parent,
				RecommendedStock stock) {
			this.parent = parent;
			this.stock = stock;
		}

		@Override
		public void handleMessage(Message msg) {
			// 添加自选
			if (msg.what == 1) {
				// Shows the activity's loading indicator, which StockSummaryResultCallback hides
				// when the request returns; any other message code does nothing.
				parent.adapter.activity.loadingLeft.setVisibility(View.VISIBLE);
				ServerApi.getInstance().addRecommendedStock(stock,
						new StockSummaryResultCallback(this));
			}
		}
	}
