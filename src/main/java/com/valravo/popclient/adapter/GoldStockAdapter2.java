/*
 * Lists HoldingStock objects with name, code, cash and holdings, plus a delete button on each row.
 * The row whose index equals the fragment's current stock index gets an orange background.
 * Deleting goes through GoldStockDeleteListener, which edits this adapter's list and the
 * fragment's index directly through package-private fields. The fragment must be set before any
 * row is built, since both the holder constructor and getView call into it.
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
import com.valravo.popclient.model.HoldingStock;
import com.valravo.popclient.thumb.ThumbFragment;

import java.util.List;

public final class GoldStockAdapter2 extends BaseAdapter {

	 /**
	  * Package-private so GoldStockDeleteListener can read and update the current stock index.
	  */
	 ThumbFragment fragment;

	 /**
	  * Edited in place by GoldStockDeleteListener; elements must be HoldingStock.
	  */
	 List stocks;

	private GoldStockViewHolder viewHolder;

	/**
	 * Leaves both fields null, so they must be set before getCount or getView is called.
	 */
	public GoldStockAdapter2() {
	}

	private GoldStockAdapter2(ThumbFragment fragment) {
		this.fragment = fragment;
	}

	public GoldStockAdapter2(ThumbFragment fragment, List stocks) {
		this(fragment);
		this.stocks = stocks;
	}

	@Override
	public int getCount() {
		return stocks.size();
	}

	@Override
	public Object getItem(int position) {
		return stocks.get(position);
	}

	/**
	 * Ids follow the position, so a row's id changes when a row above it is deleted.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.goldstock_listitem, null);
			viewHolder = new GoldStockViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (GoldStockViewHolder) convertView.getTag();
		}

		HoldingStock goldStock = (HoldingStock) stocks.get(position);
		viewHolder.nameView.setText(goldStock.getStockName());
		// The code view shows the stock code; the risk-expectation view shows cash as a plain number.
		viewHolder.codeView.setText(goldStock.getStockCode());
		viewHolder.riskExpectationView.setText(goldStock.getCash()+"");

		// Holdings go to the weight view, which the holder styled with red_value_txt.
		viewHolder.weightView.setText(goldStock.getHoldings()+"");

		viewHolder.summaryButton
				.setOnClickListener(new GoldStockDeleteListener(this, position));

		// Every row sets its background so that a recycled row drops an old highlight; only the
		// row at the fragment's current index is orange.
		if (position == fragment.getCurrentStockIndex()) {
			viewHolder.backgroundLayout
					.setBackgroundColor(MyApp.getResources2().getColor(R.color.transparent_orange));
		} else {
			viewHolder.backgroundLayout
					.setBackgroundColor(MyApp.getResources2().getColor(R.color.transparent));
		}

		return convertView;
	}

	/**
	 * Built once per inflated row. Besides caching views, it turns the summary button into a
	 * delete button, hides both profit-expectation views and styles the weight view, so these
	 * settings persist when the row is recycled. It needs fragment.getActivity() to return the
	 * activity.
	 */
	final class GoldStockViewHolder {
		public GoldStockViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tvName);
			codeView = (TextView) view.findViewById(R.id.tvCode);
			profitExpectationView = (TextView) view.findViewById(R.id.tvProfitExpectation);
			riskExpectationView = (TextView) view.findViewById(R.id.tvRiskExpectation);
			weightView = (TextView) view.findViewById(R.id.tvWeight);
			summaryButton = (TextView) view.findViewById(R.id.btnSummery);
			backgroundLayout = (LinearLayout) view.findViewById(R.id.llBg);
			summaryButton.setBackgroundResource(R.drawable.btn_delete);
			profitExpectationView.setVisibility(View.GONE);
			view.findViewById(R.id.tvProfitExpectation1).setVisibility(View.GONE);
			weightView.setTextAppearance(fragment.getActivity(), R.style.red_value_txt);
		}

		TextView nameView;
		TextView codeView;
		TextView profitExpectationView;
		TextView riskExpectationView;
		TextView weightView;
		TextView summaryButton;
		LinearLayout backgroundLayout;
	}
}
