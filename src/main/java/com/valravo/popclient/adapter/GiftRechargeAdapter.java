/*
 * Backs a list of recharge-activity entries, casting each element of the supplied list to
 * CompanyInfo when its row is bound. getView inflates a row or reuses one and fills it through a
 * view holder. It attaches a JoinActivityClickListener to the row button and loads the row image
 * through the Volley ImageLoader that BitmapCache hands out. The list is stored, not copied, so
 * later changes to it appear once the caller notifies the adapter.
 */
package com.valravo.popclient.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.CompanyInfo;
import com.valravo.popclient.state.BitmapCache;

import java.util.List;

public final class GiftRechargeAdapter
extends BaseAdapter {
    /**
     * Elements must be CompanyInfo; any other type fails the cast in getView.
     */
    private List items;

    public GiftRechargeAdapter(List items) {
        this.items = items;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int pos) {
        return this.items.get(pos);
    }

    public final long getItemId(int pos) {
        // Every row reports the same id, 0.
        return 0;
    }
    /**
     * Caches a row's child views so they are found only once per inflated row. The default and
     * error images keep a placeholder while a URL loads or after it fails, and every row has its
     * name and price fields hidden.
     */
    final class GiftRechargeViewHolder {
        TextView nameText;
        TextView priceText;
        TextView functionText;
        TextView usageText;
        TextView disclaimersText;
        Button joinButton;
        NetworkImageView giftImage;
        
        GiftRechargeViewHolder(View view) {
            nameText = (TextView)view.findViewById(R.id.tvName);
            priceText = (TextView)view.findViewById(R.id.tvPrice);
            functionText = (TextView)view.findViewById(R.id.tvFunction);
            usageText = (TextView)view.findViewById(R.id.tvUsage);
            this.disclaimersText = (TextView)view.findViewById(R.id.tvDisclaimers);
            this.joinButton = (Button)view.findViewById(R.id.btnBuy);
            this.giftImage = (NetworkImageView)view.findViewById(R.id.ivImg);
            this.giftImage.setDefaultImageResId(R.drawable.gift_recharge_default);
            this.giftImage.setErrorImageResId(R.drawable.gift_recharge_default);
            this.nameText.setVisibility(View.GONE);
            this.priceText.setVisibility(View.GONE);
        }
    }

    public final View getView(int pos, View convertView, ViewGroup parent) {
        GiftRechargeViewHolder holder;
        // A row is inflated only when the list has none to recycle; a recycled row carries its
        // holder in the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.gift_listitem_recharge, null);
            holder = new GiftRechargeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
        	holder = (GiftRechargeViewHolder) convertView.getTag();
        }
        CompanyInfo gift = (CompanyInfo) items.get(pos);
        holder.usageText.setText(gift.getIndustry());
        holder.functionText.setText(gift.getMarket());
        holder.joinButton.setText("马上参与");
        // A new listener is set on each bind, so a recycled button acts on the entry it now shows
        // rather than the one it showed before.
        holder.joinButton.setOnClickListener(new JoinActivityClickListener(this, gift));
        String abb = gift.getAbbreviation();
        // With an empty abbreviation no URL is set, so a recycled row keeps whatever image it last
        // showed.
        if (!TextUtils.isEmpty(abb)) {
            ImageLoader il = BitmapCache.getImageLoader();
            String myUrl = BitmapCache.sanitizeUrl(abb);
            holder.giftImage.setImageUrl(myUrl, il);
        }
        return convertView;
    }
}
