/*
 * Shows a list of Gift rows, each with a name, price, image, an animated user count, and buy and
 * detail buttons. getView binds every row and attaches fresh click listeners that hold this
 * adapter and the row position. Those listeners read the package-private items and activity fields
 * when clicked. setItems must be called before the list asks for its count, because items starts
 * out null.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.AppState;
import com.valravo.popclient.gift.GiftActivity;
import com.valravo.popclient.model.Gift;
import com.valravo.popclient.state.BitmapCache;
import com.valravo.popclient.util.AnimationHelper;

import java.util.List;

public final class GiftAdapter extends BaseAdapter {
	/**
	 * These are package-private so the click listeners can read the current list and the owning
	 * activity.
	 */
	List items;
	GiftActivity activity;

	public GiftAdapter(GiftActivity activity) {
		super();
		this.activity = activity;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GiftHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(MyApp.getContext());
			convertView = inflater.inflate(R.layout.gift_listitem_em_new, null);
			holder = new GiftHolder(convertView);
		} else {
			// The tag is set at the end of getView for new and reused views alike, so every view
			// returned carries a holder.
			holder = (GiftHolder) convertView.getTag();
		}
		// getName must not be null, since the name is searched below.
		String name = ((Gift) items.get(position)).getName();
		holder.name.setText(name);
		// The price text is the number followed by the gold_coin string resource.
		holder.price.setText(((Gift) items.get(position)).getPrice()
				+ MyApp.getResources2().getString(R.string.gold_coin));
		// The URL passes through BitmapCache.sanitizeUrl and loads with the shared image loader.
		holder.image.setImageUrl(BitmapCache
				.sanitizeUrl(((Gift) items.get(position)).getImgUrl()),
				BitmapCache.getImageLoader());

		// 按商品名称显示对应的用户数
		if (name.contains("操盘手")) {

			// Names containing the first keyword count up to AppState.lastDetailTime, and names
			// containing the second count up to lastPriceTime. Both values are cast to int, with
			// 1000 passed as the third argument. All other gifts show a fixed "000000".
			AnimationHelper.getInstance().countUp(holder.usersCount,
					(int) AppState.lastDetailTime, 1000);
		} else if (name.contains("红棉")) {

			AnimationHelper.getInstance().countUp(holder.usersCount,
					(int) AppState.lastPriceTime, 1000);
		} else {

			holder.usersCount.setText("000000");
		}
		// New listeners are made on each bind, so a recycled row's buttons act on its current
		// position.
		holder.buyButton.setOnClickListener(new GiftBuyClickListener(this,
				position));
		holder.detailButton.setOnClickListener(new GiftDetailClickListener(this,
				position));
		convertView.setTag(holder);

		return convertView;
	}

	final class GiftHolder {
		TextView name;
		TextView price;
		TextView usersCount;
		Button buyButton;
		Button detailButton;
		NetworkImageView image;

		GiftHolder(View view) {

			name = (TextView) view.findViewById(R.id.tvName);
			price = (TextView) view.findViewById(R.id.tvPrice);
			usersCount = (TextView) view.findViewById(R.id.tvUsersCount);

			buyButton = (Button) view.findViewById(R.id.btnBuy);
			detailButton = (Button) view.findViewById(R.id.btnDes);
			image = (NetworkImageView) view.findViewById(R.id.ivImg);
		}
	}
}
