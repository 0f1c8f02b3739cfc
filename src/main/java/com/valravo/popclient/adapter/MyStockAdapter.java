/*
 * Lists the user's favourite stocks with name, code, current price and signed percentage change,
 * and colours both numbers by whether the change is negative. Each row has a delete button handled
 * by DeleteStockClickListener and an add button handled by StockDetailClickListener, which stores
 * the stock through StockDao. When a row's holder is created, editMode decides whether the add or
 * the delete button shows. setStocks must run before the list is drawn.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.market.MarketActivity;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.state.ThemeColors;
import com.valravo.popclient.util.TextFormat;

import java.util.List;

public final class MyStockAdapter extends BaseAdapter {
	/**
	 * Read only in the holder constructor, so recycled rows keep the button layout chosen when
	 * they were inflated.
	 */
	private boolean editMode = false;
	MarketActivity activity;
    /**
     * Package-visible so that DeleteStockCallback can remove a deleted stock from it directly.
     */
    List stocks;
	private MyStockViewHolder holder;

    final class MyStockViewHolder {
		public TextView increaseView;
		public ImageView sourceImage;
		public TextView addButton;
		public TextView deleteButton;
		public View sourceLayout;
		public TextView priceView;
		public TextView nameView;
		public TextView codeView;

		public MyStockViewHolder(View paramView) {
			nameView = ((TextView) paramView.findViewById(R.id.tvName));
			codeView = ((TextView) paramView.findViewById(R.id.tvCode));
			priceView = ((TextView) paramView.findViewById(R.id.tvPrice));
			increaseView = ((TextView) paramView.findViewById(R.id.tvIncrease));
			deleteButton = ((TextView) paramView.findViewById(R.id.btnDelete));
			addButton = ((TextView) paramView.findViewById(R.id.btnAdd));
			sourceLayout = paramView.findViewById(R.id.llFrom);
			sourceImage = ((ImageView) paramView.findViewById(R.id.imgFrom));
			if (MyStockAdapter.this.editMode) {
				addButton.setVisibility(View.VISIBLE);
				deleteButton.setVisibility(View.GONE);
				sourceImage.setVisibility(View.GONE);
				sourceLayout.setVisibility(View.GONE);
			} else {
				addButton.setVisibility(View.GONE);
				deleteButton.setVisibility(View.VISIBLE);
				sourceImage.setVisibility(View.VISIBLE);
				sourceLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public MyStockAdapter(MarketActivity activity) {
		this.activity = activity;
	}

    public final void setStocks(List stocks) {
        this.stocks = stocks;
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
        return 0L;
    }

	@Override
	public final View getView(int position, View convertView,ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.mystocks_listitem, null);
			holder = new MyStockViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyStockViewHolder) convertView.getTag();
		}
        Stock stock = (Stock) stocks.get(position);
        holder.nameView.setText(stock.getStockName());
        holder.codeView.setText(stock.getStockCode());
        StringBuilder priceStr = new StringBuilder(String.valueOf(TextFormat.getInstance().formatDouble(stock.getPrice())));
        String priceCurrent = priceStr.toString();
        priceStr = new StringBuilder(String.valueOf(TextFormat.getInstance().formatDouble(stock.getIncrease())));
        String priceIncrease = priceStr.append("%").toString();
		// A zero change counts as a rise: it gets themeColor1 and a leading plus. A negative
		// change gets themeColor4 and no added sign.
		if (stock.getIncrease() >= 0) {
			holder.priceView.setTextColor(ThemeColors.themeColor1);
			holder.increaseView.setTextColor(ThemeColors.themeColor1);
			priceIncrease = "+"+priceIncrease;
		} else {
			holder.priceView.setTextColor(ThemeColors.themeColor4);
			holder.increaseView.setTextColor(ThemeColors.themeColor4);
		}
		holder.priceView.setText(priceCurrent);
		holder.increaseView.setText(priceIncrease);
		// Position 0 hides the source icon; any other value indexes Settings.sourceIcons, so it
		// must lie within that array.
		if (stock.getPosition() == 0) {
			holder.sourceLayout.setVisibility(View.GONE);
		} else {
			holder.sourceLayout.setVisibility(View.VISIBLE);
			holder.sourceImage.setBackgroundResource(Settings.sourceIcons[stock
					.getPosition()]);
		}
		// Listeners are replaced on each bind so that recycled buttons act on the stock now shown;
		// the row position is passed along with it.
		holder.deleteButton.setOnClickListener(new DeleteStockClickListener(this, stock, position));
		holder.addButton.setOnClickListener(new StockDetailClickListener(this, stock));
		return convertView;
	}


}
