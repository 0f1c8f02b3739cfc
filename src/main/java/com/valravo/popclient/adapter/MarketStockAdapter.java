/*
 * Backs the market screen's stock list with PriceInfo rows, showing each stock's name, code and
 * latest, low and high prices. Each row's summary button gets a fresh AddStockClickListener, which
 * opens the summary dialog and can add the stock to favourites through AddStockHandler and
 * AddStockCallback. The activity field is package-visible so those helpers can reach its loading
 * indicator.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.util.TextFormat;

import java.util.List;

public final class MarketStockAdapter extends BaseAdapter {
	

	/**
	 * The passed list is kept by reference, so later changes to it appear after
	 * notifyDataSetChanged.
	 */
	public MarketStockAdapter(MarketActivity activity, List stocks) {
		this.stocks = stocks;
		this.activity = activity;
	}

    @Override
    public final int getCount() {
        return stocks.size();
    }

    @Override
    public final Object getItem(int position) {
        return stocks.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	StockViewHolder holder;
		// Recycled rows reuse the holder stored in the tag, so findViewById runs only when a row
		// is first inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.empack_stocks_listitem, null);
			holder = new StockViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (StockViewHolder) convertView.getTag();
		}
		PriceInfo stock = (PriceInfo) stocks.get(position);
		// Despite the openPrice name, this string holds the latest price, formatted the same way
		// as the low and high prices.
		StringBuilder priceStr = new StringBuilder(String.valueOf(TextFormat.getInstance().formatDouble(stock.getLatestPrice())));
		String openPrice = priceStr.toString();
		priceStr = new StringBuilder(String.valueOf(TextFormat.getInstance().formatDouble(stock.getLowPrice())));
		String minPrice = priceStr.toString();
		priceStr = new StringBuilder(String.valueOf(TextFormat.getInstance().formatDouble(stock.getHighPrice())));
		String maxPrice = priceStr.toString();
		holder.nameView.setText(stock.getStock().getStockName());
		holder.codeView.setText(stock.getStock().getStockCode());
		holder.priceView.setText(openPrice);
		holder.minView.setText(minPrice);
		holder.maxView.setText(maxPrice);
		// A new listener is set on each bind so that a recycled button points at the stock now
		// shown.
		holder.summaryButton.setOnClickListener(new AddStockClickListener(this, stock, parent));
		return convertView;
	}

    MarketActivity activity;
    private List stocks;

    final class StockViewHolder {
		public TextView summaryButton;

		public TextView nameView;
		public TextView codeView;
		public TextView priceView;
		public TextView maxView;
		public TextView minView;

		public StockViewHolder(View paramView) {
			this.nameView = ((TextView) paramView.findViewById(R.id.tvName));
			this.codeView = ((TextView) paramView.findViewById(R.id.tvCode));
			this.priceView = ((TextView) paramView.findViewById(R.id.tvPrice));
			this.maxView = ((TextView) paramView.findViewById(R.id.tvMax));
			this.minView = ((TextView) paramView.findViewById(R.id.tvMin));
			this.summaryButton = ((TextView) paramView
					.findViewById(R.id.btnSummary));
		}
	}
}
