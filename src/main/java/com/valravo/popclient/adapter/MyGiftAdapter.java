/*
 * Lists the user's gifts on the about-me screen, filling each row with name, coin price, purchase
 * time, description, state text and a network image. The gift's status code picks which one of
 * three buttons is visible. Only status 3 wires the first button to GiftGetClickListener, which
 * leads through the address dialog and GiftDeliveryHandler to GiftDeliveryCallback. setGifts must
 * run before the list is shown, because getCount reads the list.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.AboutMeActivity;
import com.valravo.popclient.model.MyGift;
import com.valravo.popclient.state.BitmapCache;

import java.util.List;

public final class MyGiftAdapter extends BaseAdapter {
	private List gifts;
	/**
	 * Holds the row being bound; getView sets it before showState reads it, so showState only
	 * works from inside getView.
	 */
	private GiftViewHolder holder;

    final class GiftViewHolder {
		public Button[] buttons;
		public TextView descriptionView;
		public TextView timeView;
		public TextView nameView;
		public TextView priceView;
		public TextView stateView;
		public LinearLayout contentLayout;
		public Button goButton;
		public Button okButton;
		public Button finishButton;
		public NetworkImageView imageView;
		public CharSequence goText;

		public GiftViewHolder(View paramView) {
			this.contentLayout = ((LinearLayout) paramView
					.findViewById(R.id.llContent));
			this.nameView = ((TextView) paramView.findViewById(R.id.tvName));
			this.priceView = ((TextView) paramView.findViewById(R.id.tvPrice));
			this.timeView = ((TextView) paramView.findViewById(R.id.tvTime));
			this.goButton = ((Button) paramView.findViewById(R.id.btnGoGet));
			this.okButton = ((Button) paramView.findViewById(R.id.btnGetOK));
			this.finishButton = ((Button) paramView
					.findViewById(R.id.btnGetFinish));
			this.descriptionView = ((TextView) paramView
					.findViewById(R.id.tvDescription));
			this.stateView = ((TextView) paramView.findViewById(R.id.tvState));
			this.imageView = ((NetworkImageView) paramView
					.findViewById(R.id.ivImg));
			this.buttons = new Button[] { this.goButton, this.okButton,
					this.finishButton };
			// Keeps the layout's original text so that a recycled row which showed the
			// abnormal-state label can get it back.
			this.goText = this.goButton.getText();
		}
	}

	public MyGiftAdapter(AboutMeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Shows the button at index state and hides the other two: 0 is go, 1 is ok and 2 is finish. A
	 * value outside 0 to 2 hides all three.
	 */
	private void showState(int state) {
		for (int i = 0; i < holder.buttons.length; i++) {
			if (i == state) {
				holder.buttons[i].setVisibility(View.VISIBLE);
			} else {
				holder.buttons[i].setVisibility(View.GONE);
			}
		}
	}

	public final void setGifts(List gifts) {
		this.gifts = gifts;
	}

    @Override
    public final int getCount() {
        return gifts.size();
    }

    @Override
    public final Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.my_gift_listitem, null);
			holder = new GiftViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GiftViewHolder) convertView.getTag();
		}
    	MyGift gns = (MyGift)gifts.get(position);
		holder.nameView.setText(gns.getName());
		holder.priceView.setText(new StringBuilder(String.valueOf(gns.getPrice())).append("金币").toString());
		holder.timeView.setText(gns.getBuyTime());
		holder.descriptionView.setText(gns.getFunction());
		holder.stateView.setText(gns.getState());
		holder.imageView.setImageUrl(BitmapCache.sanitizeUrl(((MyGift) this.gifts
				.get(position)).getImgUrl()), BitmapCache
				.getImageLoader());
		// Status 3 shows an enabled go button with its original text, because a recycled row may
		// still carry the disabled error label.
		if (3 == gns.getStatusCode()) {
			showState(0);
			holder.goButton.setText(holder.goText);
			holder.goButton.setEnabled(true);
			holder.goButton.setOnClickListener(new GiftGetClickListener(this,
					gns, position));
    	} else if ((2 == gns.getStatusCode()) || (1 == gns.getStatusCode())) {
			showState(2);
		} else {
			if (gns.getStatusCode() == 0) {
				showState(2);
			} else {
				showState(0);
				holder.buttons[0].setText("状态异常");
				holder.buttons[0].setEnabled(false);
			}
		}
    	
		return convertView;
	}

	AboutMeActivity activity;

}
