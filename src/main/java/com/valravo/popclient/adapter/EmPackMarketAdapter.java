/*
 * Binds StockPack objects to market list rows and highlights one selected row. getView reuses rows
 * through a holder kept in the view tag and then takes one of two paths. Packs with state 1 get
 * dashes, a single colour and a hidden profit-expectation view, while other packs show sold, total
 * and days left in mixed colours. buildStateText picks the state label and the sold-out background
 * before getView sets the final state colour, so getView's colour wins. setSelectedPosition stores
 * the highlighted index and redraws the list.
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
import com.valravo.popclient.model.StockPack;
import com.valravo.popclient.state.ThemeColors;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.TextFormat;

import java.util.List;

/**
 * 组合列表
 *
 */
public final class EmPackMarketAdapter extends BaseAdapter {

	private MarketActivity activity;

	/**
	 * Stays null until setStocks is called, and getCount dereferences it, so the list must be set
	 * before the adapter is attached.
	 */
	protected List stocks;

	/**
	 * 选择的位置
	 */
	int selectedPosition = -1;

	/**
	 * Shared slot reassigned on every getView call; it only holds the holder of the row currently
	 * being bound.
	 */
	private EmPackMarketViewHolder viewHolder;

	public EmPackMarketAdapter(MarketActivity activity) {
		this.activity = activity;
	}

	public List getStocks() {
		return stocks;
	}

	/**
	 * Triggers a full redraw, so the old row loses the highlight and the new row gains it; the
	 * initial -1 matches no position, so no row is highlighted until this is called.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	/**
	 * Only swaps the reference, so callers must call notifyDataSetChanged to redraw.
	 */
	public void setStocks(List stocks) {
		this.stocks = stocks;
	}

	@Override
	public int getCount() {
		return stocks.size();
	}

	@Override
	public Object getItem(int position) {
		return (StockPack) stocks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.empack_market_listitem, null);
			viewHolder = new EmPackMarketViewHolder(convertView);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (EmPackMarketViewHolder) convertView.getTag();
		}

		// Each element must be a StockPack or this cast fails.
		StockPack stock = (StockPack) stocks.get(position);

		// 赠送的组合
		if (stock.getState() == 1) {
			// For these packs, sold, total and time are replaced by dashes, and every text is
			// drawn in themeColor1.
			viewHolder.nameView.setText(stock.getName());
			viewHolder.soldView.setText("—");
			viewHolder.totalView.setText("—");
			viewHolder.timeLeftView.setText("——");
			viewHolder.stateView.setText(buildStateText(viewHolder.stateView, stock));
			viewHolder.nameView.setTextColor(ThemeColors.themeColor1);
			viewHolder.soldView.setTextColor(ThemeColors.themeColor1);
			viewHolder.totalView.setTextColor(ThemeColors.themeColor1);
			viewHolder.stateView.setTextColor(ThemeColors.themeColor1);
			viewHolder.timeLeftView.setTextColor(ThemeColors.themeColor1);
			// Hidden here and shown again in the other branch, because a recycled row may carry
			// either visibility.
			viewHolder.profitExpectationView.setVisibility(View.GONE);

			// 其他组合
		} else {
			viewHolder.nameView.setText(stock.getName());
			// Sold is total minus left, so a total of 300 with 45 left gives 255 before
			// formatting.
			viewHolder.soldView.setText(TextFormat.getInstance().formatThreeDigits(stock.getTotalCount() - stock.getLeft()));
			viewHolder.totalView.setText(TextFormat.getInstance().formatThreeDigits(stock.getTotalCount()));
			viewHolder.timeLeftView.setText(DateUtils.getInstance().formatDaysFromNow(stock.getExpireDate()));
			viewHolder.stateView.setText(buildStateText(viewHolder.stateView, stock));
			viewHolder.profitExpectationView.setVisibility(View.VISIBLE);
			viewHolder.nameView.setTextColor(ThemeColors.themeColor2);
			viewHolder.soldView.setTextColor(ThemeColors.themeColor5);
			viewHolder.totalView.setTextColor(ThemeColors.themeColor5);
			viewHolder.timeLeftView.setTextColor(ThemeColors.themeColor1);
			// Overrides the colour that buildStateText set. A selected pack ends up with
			// themeColor5, and a sold-out pack, which buildStateText leaves uncoloured, gets
			// themeColor2.
			viewHolder.stateView.setTextColor(ThemeColors.themeColor2);
			if (stock.isSelected()) {
				viewHolder.stateView.setTextColor(ThemeColors.themeColor5);
			}
		}

		// 已选中的项目背景色特殊处理
		if (position == selectedPosition) {
			// The background is set in both cases so that a recycled row does not keep an old
			// highlight.
			convertView.setBackgroundColor(ThemeColors.themeColor9);
		} else {
			convertView.setBackgroundColor(ThemeColors.themeColor16);
		}

		return convertView;
	}

	/**
	 * 设置状态的颜色，售完时设置售完背景
	 *
	 * @param stateView
	 * @param pack
	 * @return 赠送 or √查看 or 在售，售完时为空串
	 */
	private static String buildStateText(TextView stateView, StockPack pack) {
		// Checks run in priority order: state 1, then selection, then stock left. For example, a
		// pack with state 0 that is not selected and has 0 left gets empty text and the
		// sold_out_ii background.
		String text = "";
		// Clears any sold-out background left on a recycled view before a branch may set it again.
		stateView.setBackgroundResource(0);

		if (pack.getState() == 1) {
			stateView.setTextColor(ThemeColors.themeColor1);
			text = "赠送";
		} else if (pack.isSelected()) {
			stateView.setTextColor(ThemeColors.themeColor5);
			text = "√查看";
		} else if (pack.getLeft() > 0) {
			stateView.setTextColor(ThemeColors.themeColor2);
			text = "在售";
		} else {
			stateView.setBackgroundResource(R.drawable.sold_out_ii);
		}

		return text;
	}

	/**
	 * Caches the six child views of one row so they are looked up once per inflated row.
	 */
	final class EmPackMarketViewHolder {
		public EmPackMarketViewHolder(View view) {
			nameView = (TextView) view.findViewById(R.id.tvName);
			soldView = (TextView) view.findViewById(R.id.tvSold);
			totalView = (TextView) view.findViewById(R.id.tvTotal);
			timeLeftView = (TextView) view.findViewById(R.id.tvTimeLeft);
			stateView = (TextView) view.findViewById(R.id.tvState);
			profitExpectationView = (TextView) view.findViewById(R.id.tvProfitExpectation);
		}

		TextView nameView;

		TextView soldView;

		TextView totalView;

		TextView timeLeftView;

		TextView stateView;

		TextView profitExpectationView;
	}
}
