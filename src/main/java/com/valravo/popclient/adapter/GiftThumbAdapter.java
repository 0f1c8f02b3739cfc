/*
 * Lists gift packs (StockRank items) for GiftActivity, and each row shows pack figures, a rating
 * bar and the pack master's profile and stats. The constructor sorts the passed list in place by
 * master display order, so the caller's own list is reordered too. getView binds a row through the
 * shared holder field and wires the row buttons. Buy opens a dialog through
 * GiftDetailClickListener2 and summary goes to SummaryClickListener; follow goes to
 * FollowClickListener, but only while the master is not followed. refreshFollowState brings every
 * pack of one master into line after its follow state changes.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.gift.GiftActivity;
import com.valravo.popclient.model.StockRank;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.DateUtils;
import com.valravo.popclient.util.TextFormat;
import com.valravo.popclient.widget.StarProcessBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class GiftThumbAdapter
extends BaseAdapter {
    /**
     * Holds the holder of the row bound most recently; each getView call reassigns it, so it only
     * refers to the current row during one bind.
     */
    GiftThumbViewHolder holder;
    List gifts;
    View headerView;
    /**
     * GiftDetailClickListener2 reads this to get the loading layout it passes to the buy dialog.
     */
    GiftActivity activity;

    public GiftThumbAdapter(GiftActivity ctx, List gifts, View headerView) {
        this.gifts = gifts;
        this.headerView = headerView;
        this.activity = ctx;
        // Sorting happens only here, so items added to the list later are not reordered by this
        // adapter.
        Collections.sort(this.gifts, new ProfitRateComparator());
    }

    // Copies the follow state to every pack of the same master.
    static void refreshFollowState(GiftThumbAdapter adapter, StockRank pack) {
        // Masters are matched by id, not by reference, so every entry holding its own copy of the
        // same master gets the flag. For example, if packs 0 and 3 share master id 7 and pack 3's
        // master was just followed, pack 0's master is marked followed as well.
        int size = adapter.gifts.size();
        for (int i = 0; i < size; i++) {
            StockRank item = (StockRank) adapter.gifts.get(i);
            if (item.getMaster().getId() == pack.getMaster().getId()) {
                item.getMaster().setFollowed(pack.getMaster().isFollowed());
            }
        }
        // Redraws the list so each follow button switches to its followed or unfollowed look.
        adapter.notifyDataSetChanged();
    }

    public final int getCount() {
        return this.gifts.size();
    }

    public final Object getItem(int pos) {
        return this.gifts.get(pos);
    }

    public final long getItemId(int pos) {
        return 0;
    }
    /**
     * The child views of one row, looked up once per inflated row and reused through the view tag.
     */
    final class GiftThumbViewHolder {
        public TextView packNameText;
        public TextView stockCountText;
        public TextView saleCountText;
        public TextView maxCountText;
        public TextView expiryDateText;
        public TextView goldPriceText;
        public TextView silverPriceText;
        
        public StarProcessBar recommendBar;
        
        public ImageView masterImage;
        public TextView masterNameText;
        public TextView rightProfitText;
        public TextView profitText;
        public TextView profitRateText;
        
        public Button buyButton;
        public Button summaryButton;
        public Button followButton;
        
        public GiftThumbViewHolder(View view) {
        	packNameText = (TextView)view.findViewById(R.id.tv_thumb_pack_name);
            stockCountText = (TextView)view.findViewById(R.id.tv_thumb_stock_count);
            saleCountText = (TextView)view.findViewById(R.id.tv_thumb_sale_count);
            maxCountText = (TextView)view.findViewById(R.id.tv_thumb_max_count);
            expiryDateText = (TextView)view.findViewById(R.id.tv_thumb_expiry_date);
            goldPriceText = (TextView)view.findViewById(R.id.tv_thumb_gold_price);
            silverPriceText = (TextView)view.findViewById(R.id.tv_thumb_silver_price);
            
            recommendBar = (StarProcessBar)view.findViewById(R.id.spb_recommend_level);
            
            masterImage = (ImageView)view.findViewById(R.id.img_thumb_master);
            masterNameText = (TextView)view.findViewById(R.id.tv_thumb_master_name);
            rightProfitText = (TextView)view.findViewById(R.id.tv_right_profit);
            profitText = (TextView)view.findViewById(R.id.tv_profit);
            profitRateText = (TextView)view.findViewById(R.id.tv_profit_rate);
            
            buyButton = (Button)view.findViewById(R.id.btn_thumb_buy);
            summaryButton = (Button)view.findViewById(R.id.btn_thumb_summary);
            followButton = (Button)view.findViewById(R.id.btn_thumb_follow_master);
        }
    }

    public final View getView(int pos, View convertView, ViewGroup parent) {

    	// A row is inflated only when none can be recycled; otherwise the holder stored in the
    	// row's tag is reused.
    	if (convertView == null) {
			convertView = LayoutInflater.from(MyApp.getContext()).inflate(
					R.layout.store_thumb_packs_listview_item3, null);
			holder = new GiftThumbViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GiftThumbViewHolder) convertView.getTag();
		}
    	StockRank pack = (StockRank) this.gifts.get(pos);
    	holder.packNameText.setText(pack.getDescription());
    	// Numbers are turned into text by concatenating them with an empty string, because setText
    	// given a bare int treats it as a string resource id.
    	holder.stockCountText.setText("" + pack.getPageIndex());
    	holder.saleCountText.setText("" + pack.getStockCount());
    	holder.maxCountText.setText("" + pack.getSortOrder());
    	// The start time is shown relative to now, as formatted by DateUtils.
    	holder.expiryDateText.setText((CharSequence)(DateUtils.getInstance().formatDaysFromNow((long)pack.getStartMillis())));
    	holder.goldPriceText.setText(pack.getCreateMillis() + "");
    	holder.silverPriceText.setText(pack.getModifiedMillis() + "");

    	holder.recommendBar.setRating(pack.getScore());
    	holder.masterNameText.setText(pack.getMaster().getName());
    	TextFormat.getInstance().setColoredDouble(holder.rightProfitText, pack.getMaster().getExactRate());
    	TextFormat.getInstance().setColoredLong(holder.profitText, pack.getMaster().getTotalProfit());
    	TextFormat.getInstance().setColoredLong(holder.profitRateText, pack.getMaster().getSilverRetains());
    	// The master's image id indexes Settings.noIds, so it must lie within that array's bounds
    	// or this line throws.
    	holder.masterImage.setBackgroundResource(Settings.noIds[pack.getMaster().getImgId()]);
    	
		// Fresh listeners bound to this row's pack and position replace those left on a recycled
		// row.
		holder.buyButton.setOnClickListener(new GiftDetailClickListener2(this, pack, pos));
		holder.summaryButton.setOnClickListener(new SummaryClickListener(this,pack));

		// Both branches set the enabled state, background and text because a recycled row may
		// carry the other state. The followed branch leaves any earlier listener in place, but the
		// button is disabled, so it takes no clicks.
		if (pack.getMaster().isFollowed()) {
			holder.followButton.setText(MyApp.getResources2().getString(R.string.already_follow));
			holder.followButton.setBackgroundColor(MyApp.getResources2().getColor(R.color.dark_gray));
			holder.followButton.setEnabled(false);
		} else {
			holder.followButton.setEnabled(true);
			holder.followButton.setBackgroundResource(R.drawable.btn_common_orange);
			holder.followButton.setText(MyApp.getResources2().getString(R.string.addFollow));
			holder.followButton.setOnClickListener(new FollowClickListener(
					this, pack));
		}

        return convertView;
    }
    
    
    
    /**
     * Orders packs by ascending master display order by subtracting one order from the other,
     * which holds while the difference fits in an int. For example, orders 2 and 5 give -3, so the
     * pack whose master has order 2 comes first. Equal orders give 0, and Collections.sort is
     * stable, so those packs keep their input order.
     */
    static final class ProfitRateComparator
    implements Comparator {
        ProfitRateComparator() {
        }
        
        public final int compare(Object obj, Object obj1) {
        	StockRank gift1 = (StockRank)obj;
        	StockRank gift2 = (StockRank)obj1;
        	return gift1.getMaster().getDisplayOrder() - gift2.getMaster().getDisplayOrder();
        }
    }
}
