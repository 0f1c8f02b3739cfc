/*
 * List adapter for watched stocks in gold-coin mode, binding PriceInfo rows to recycled views
 * through a holder stored in each view's tag. A ThumbInfoPopup supplies both whether removal is
 * allowed and which row is selected. RemoveClickListener deletes rows from this adapter's items
 * and refreshes it.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.PriceInfo;
import com.valravo.popclient.util.ThumbInfoPopup;

import java.util.List;

/**
 * 金币模式的自选股适配器
 *
 */
public final class GoldStockAdapter extends BaseAdapter {
	private ThumbInfoPopup stockState;
	/**
	 * Package-visible so RemoveClickListener can delete entries. The caller's list is kept by
	 * reference, so removals show up in it too.
	 */
	List items;
	/**
	 * A scratch reference that is replaced on every getView call and carries nothing between rows.
	 */
	private GoldStockViewHolder holder;

	
	public GoldStockAdapter(List items, ThumbInfoPopup popup) {
		super();
		this.items = items;
		this.stockState = popup;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.goldstock_listitem, null);
			holder = new GoldStockViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GoldStockViewHolder) convertView.getTag();
		}
		//绑定数据解析
		PriceInfo priceInfo =  (PriceInfo)items.get(position);
		holder.nameView.setText(priceInfo.getStock().getStockName());
		holder.codeView.setText("" + priceInfo.getStock().getStockCode());
		holder.riskView.setText(priceInfo.getLatestPrice() + "");
		holder.weightView.setText(priceInfo.getHighPrice() + "");
		
		//判断移除按钮变灰
		if (!stockState.isEnabled()) {
			holder.summaryButton.setEnabled(false);
		} else {
			holder.summaryButton.setEnabled(true);
			// A new listener on each bind captures this row's current position, so a recycled view
			// removes the row it now shows.
			holder.summaryButton.setOnClickListener(new RemoveClickListener(this, position));
		}
		
		// The row at the popup's selected index gets a translucent orange background. Every other
		// row is reset explicitly because a recycled view keeps its old colour.
		if(position==stockState.getSelectedIndex()){
			holder.background.setBackgroundColor(MyApp.getResources2().getColor(R.color.transparent_orange));
		}else{
			holder.background.setBackgroundColor(MyApp.getResources2().getColor(R.color.transparent));
		}
		return convertView;
	}

	final class GoldStockViewHolder {
		TextView nameView;
		TextView codeView;
		TextView summaryButton;
		TextView profitView;
		TextView riskView;
		TextView weightView;
		LinearLayout background;

		public GoldStockViewHolder(View view) {
			this.nameView = (TextView) view.findViewById(R.id.tvName);
			this.codeView = (TextView) view.findViewById(R.id.tvCode);
			this.profitView = (TextView) view
					.findViewById(R.id.tvProfitExpectation);
			this.riskView = (TextView) view
					.findViewById(R.id.tvRiskExpectation);
			this.weightView = (TextView) view.findViewById(R.id.tvWeight);
			this.summaryButton = (TextView) view.findViewById(R.id.btnSummery);
			this.background = (LinearLayout) view.findViewById(R.id.llBg);
			summaryButton.setBackgroundResource(R.drawable.btn_delete);
			TextView profitStrView = (TextView) view
					.findViewById(R.id.tvProfitExpectation1);
			// The profit column and its label are hidden in this mode.
			profitView.setVisibility(View.GONE);
			profitStrView.setVisibility(View.GONE);
		}
	}
	
	
}
