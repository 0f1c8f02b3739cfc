/*
 * Lists exchangeable gifts as rows with a network image, text fields and a buy button, plus an
 * introduce button for two pay channels. Clicks go through BuyClickListener and
 * IntroduceClickListener, which read the adapter's GiftActionListener at click time, so
 * setListener may be called before or after rows are bound.
 */
package com.valravo.popclient.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.R;
import com.valravo.popclient.model.RechargeConfig;
import com.valravo.popclient.state.BitmapCache;

import java.util.List;

public final class GiftExchangeAdapter extends BaseAdapter {
	private Activity activity;
	private List gifts;
	
	public GiftExchangeAdapter(Activity activity, List gifts) {
		this.activity = activity;
		this.gifts = gifts;
	}
	
	/**
	 * Implemented by the host screen; both methods receive the RechargeConfig of the clicked row.
	 */
	public interface GiftActionListener {
		public void onBuy(RechargeConfig gift);
		public void onIntroduce(RechargeConfig gift);
	}
	
	GiftActionListener listener;
	
	public void setListener(GiftActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return gifts.size();
	}

	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	final class GiftViewHolder {
		TextView name;
		TextView price;
		TextView function;
		TextView usage;
		TextView disclaimers;
		Button buyButton;
		Button introduceButton;
		NetworkImageView image;
		
		GiftViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.tvName);
			price = (TextView) view.findViewById(R.id.tvPrice);
			function = (TextView) view.findViewById(R.id.tvFunction);
			usage = (TextView) view.findViewById(R.id.tvUsage);
			disclaimers = (TextView) view.findViewById(R.id.tvDisclaimers);
			buyButton = (Button) view.findViewById(R.id.btnBuy);
			introduceButton = (Button) view.findViewById(R.id.btnIntroduce);
			image = (NetworkImageView) view.findViewById(R.id.ivImg);
			
			// NetworkImageView shows this drawable while the image loads and when loading fails.
			image.setDefaultImageResId(R.drawable.gift_recharge_default);
			image.setErrorImageResId(R.drawable.gift_recharge_default);
			
			// 名称与价格标签不显示
			name.setVisibility(View.GONE);
			price.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftViewHolder holder;
		if(convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.gift_listitem_exchange, null);
			holder = new GiftViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (GiftViewHolder) convertView.getTag();
		}
		
		final RechargeConfig gift = (RechargeConfig) gifts.get(position);
		
		// Name and price are still filled in even though the holder hid both views.
		holder.name.setText(gift.getName());
		// The function text comes from getUrl, the usage text from getImgUrl and the price text
		// from getType.
		holder.function.setText(gift.getUrl());
		holder.usage.setText(gift.getImgUrl());
		holder.price.setText(gift.getType());
		holder.buyButton.setText("马上兑换");
		
		ImageLoader loader = BitmapCache.getImageLoader();
		// The image URL is taken from getCode and passed through BitmapCache.sanitizeUrl before
		// loading with the shared Volley ImageLoader.
		String imgUrl = gift.getCode();
		imgUrl = BitmapCache.sanitizeUrl(imgUrl);
		holder.image.setImageUrl(imgUrl, loader);
		
		// 仅 emHongMian、emPack 类型的礼品显示介绍按钮
		String channel = gift.getPayChannel();
		if (TextUtils.equals("emHongMian", channel) || TextUtils.equals("emPack", channel)) {
			holder.introduceButton.setVisibility(View.VISIBLE);
			holder.introduceButton.setOnClickListener(new IntroduceClickListener(this, gift));
		} else {
			// INVISIBLE keeps the button's layout space, and clearing the listener stops a
			// recycled row from introducing the gift it showed earlier.
			holder.introduceButton.setVisibility(View.INVISIBLE);
			holder.introduceButton.setOnClickListener(null);
		}
		
		// Replaced on every bind, so the button always acts on the gift now shown.
		holder.buyButton.setOnClickListener(new BuyClickListener(this, gift));
		
		return convertView;
	}

}
