/*
 * Lists the user's packs, one row per StockRank. Each row shows a panel combination chosen by the
 * item's mode, as the class comment describes. getView fills the common texts and then switches on
 * mode. The helpers showWaitPublish, bindOffShelf and bindThumbInfo set panel visibility and fill
 * the info panel. Each row's edit button opens a popup whose handler can refresh this adapter.
 */
package com.valravo.popclient.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.widget.StarProcessBar;

import java.util.List;

/**
 * 我的私募包列表,状态:1.审核中,2.在售,3.审核未通过,4.已下架
 */
public final class ThumbAdapter extends BaseAdapter {
	private List items;
	/**
	 * The popup from the edit button is anchored to this view, not to the clicked button.
	 */
	View editView;
	Activity activity;

	/**
	 * @param activity
	 *            上下文,作为弹窗的owner
	 * @param anchorView
	 *            编辑窗口的anchorView
	 */
	public ThumbAdapter(Activity activity, List items, View anchorView) {
		this.items = items;
		this.editView = anchorView;
		this.activity = activity;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThumbHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(MyApp.getContext());
			convertView = inflater.inflate(R.layout.thumb_my_thumb_list_item,
					null);
			holder = new ThumbHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ThumbHolder) convertView.getTag();
		}

		StockRank stockRank = (StockRank) items.get(position);

		holder.packName.setText(stockRank.getDescription());
		// The count text shows pageIndex, and the summary text shows the code.
		holder.stockCount.setText(stockRank.getPageIndex() + "");
		holder.summary.setText(stockRank.getCode());

		// 不同状态下显示不同的控件组合
		switch (stockRank.getMode()) {
		// Each handled case sets all three panel visibilities, because a recycled view may still
		// show the panels of a different state.
		case 1:

			// 显示等待发布面板
			showWaitPublish(holder);
			holder.stateText.setText("审核中");
			holder.waitPublishText.setText("我们正在审核您的私募包，请耐心等待...");
			break;
		// In the rejected state, an empty remark or the literal string "null" shows a default
		// message; otherwise the remark itself is shown.
		case 3:
			// 显示等待发布面板
			showWaitPublish(holder);

			// 设置审批结果
			holder.stateText.setText("审核未通过");
			if (TextUtils.isEmpty(stockRank.getRemark())
					|| TextUtils.equals(stockRank.getRemark(), "null")) {
				holder.waitPublishText.setText("私募包未通过审核");
			} else {
				holder.waitPublishText.setText(stockRank.getRemark());
			}

			break;

		// The on-sale state shows the info and expiry panels. A start time of 0 switches the row
		// to the off-shelf display instead.
		case 2:
			// 显示信息面板和到期面板
			holder.waitPublishPanel.setVisibility(View.GONE);
			holder.expiryPanel.setVisibility(View.VISIBLE);
			holder.infoPanel.setVisibility(View.VISIBLE);
			bindThumbInfo(holder, stockRank);

			// 起始时间为0时按已下架显示
			if (stockRank.getStartMillis() == 0) {
				bindOffShelf(holder, stockRank);

			} else {
				holder.stateText.setText("在售");
				// The expiry text comes from formatDaysFromNow applied to startMillis.
				holder.expiryDate.setText(DateUtils.getInstance()
						.formatDaysFromNow(stockRank.getStartMillis()));
			}
			break;
		case 4:
			// 已下架
			bindOffShelf(holder, stockRank);
			break;
		// Any other mode leaves the panels and state text as they were on the recycled view.
		default:
			break;
		}

		// 编辑按钮
		holder.editButton.setOnClickListener(new ThumbEditClickListener(this,
				stockRank));
		return convertView;
	}

	/**
	 * 绑定战绩信息 兼容审核未完成等所有状态,使用时需装载正确的控件组合
	 */
	private static void bindThumbInfo(ThumbHolder holder, StockRank stockRank) {
		// The texts are filled from createMillis, modifiedMillis, stockCount and sortOrder, in the
		// order the holder fields are listed.
		holder.recommendBar.setRating(stockRank.getScore());

		holder.goldPrice.setText(stockRank.getCreateMillis() + "");
		holder.silverPrice.setText(stockRank.getModifiedMillis() + "");
		holder.saleCount.setText(stockRank.getStockCount() + "");
		holder.maxCount.setText(stockRank.getSortOrder() + "");

		// A ratio at or below 0 shows "0:0". Otherwise it is split into tenths: 0.73 gives (int)
		// 7.3 = 7, so the text is "7:3".
		holder.ratio
				.setText(stockRank.getRatio() <= 0 ? "0:0"
						: (int) (stockRank.getRatio() * 10) + ":"
								+ (10 - (int) (stockRank.getRatio() * 10)));
	}

	/**
	 * Shows only the waiting panel, hiding the expiry and info panels.
	 */
	private static void showWaitPublish(ThumbHolder holder) {
		holder.expiryPanel.setVisibility(View.GONE);
		holder.infoPanel.setVisibility(View.GONE);
		holder.waitPublishPanel.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows only the info panel, fills it, and labels the row as off the shelf.
	 */
	private static void bindOffShelf(ThumbHolder holder, StockRank stockRank) {
		holder.waitPublishPanel.setVisibility(View.GONE);
		holder.expiryPanel.setVisibility(View.GONE);
		holder.infoPanel.setVisibility(View.VISIBLE);
		bindThumbInfo(holder, stockRank);

		holder.stateText.setText("已下架");
	}

	final class ThumbHolder {
		public TextView packName;
		public TextView stockCount;
		public TextView summary;
		public TextView stateText;

		// 状态面板控件集合
		public View waitPublishPanel;
		public View expiryPanel;
		public View infoPanel;

		/**
		 * 离到期时间
		 */
		public TextView expiryDate;

		// 信息面板,兼容各种CASE,不同CASE需绑定对应内容
		public TextView ratio;// 战绩:收益比率
		public TextView goldPrice;// 金币价格
		public TextView silverPrice;// 银币价格
		public TextView saleCount;// 销售量
		public TextView maxCount;// 最大数量

		public StarProcessBar recommendBar;// 推荐指数

		public TextView waitPublishText;// 审核状态说明:审核中提示或未通过原因

		public ImageButton editButton;
		public ImageButton imageButton;

		public ThumbHolder(View view) {
			packName = (TextView) view.findViewById(R.id.tv_thumb_pack_name);
			stockCount = (TextView) view
					.findViewById(R.id.tv_thumb_stock_count);

			saleCount = (TextView) view.findViewById(R.id.tv_thumb_sale_count);
			maxCount = (TextView) view.findViewById(R.id.tv_thumb_max_count);

			expiryDate = (TextView) view
					.findViewById(R.id.tv_thumb_expiry_date);

			goldPrice = (TextView) view.findViewById(R.id.tv_thumb_gold_price);
			silverPrice = (TextView) view
					.findViewById(R.id.tv_thumb_silver_price);

			recommendBar = (StarProcessBar) view
					.findViewById(R.id.spb_recommend_level);

			summary = (TextView) view.findViewById(R.id.tv_thumb_summary);

			waitPublishText = (TextView) view
					.findViewById(R.id.tv_thumb_state_wait_publish);

			ratio = (TextView) view.findViewById(R.id.tv_thumb_ratio);

			stateText = (TextView) view.findViewById(R.id.tv_thumb_state);
			expiryPanel = view.findViewById(R.id.ll_thumb_expiry_panel);
			infoPanel = view.findViewById(R.id.ll_thumb_info_panel);
			waitPublishPanel = view.findViewById(R.id.ll_thumb_wait_publish);
			editButton = (ImageButton) view.findViewById(R.id.btn_thumb_edit);

			imageButton = (ImageButton) view.findViewById(R.id.btn_thumb_img);
		}
	}
}
