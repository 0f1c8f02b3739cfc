/*
 * Shows a ranking of users. Each row holds a rank number, a round avatar, a name, the right rate
 * with a percent sign, gold and silver profit, and a stock-pool icon. setUsers must supply the
 * list before the list view asks for a count, because getCount reads it directly. setStyle picks
 * which of three stat columns gets the highlight color, and it takes effect only when rows are
 * next bound. Style values other than 0, 1 and 2 leave recycled rows with the colors they last
 * had.
 */
package com.valravo.popclient.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.RankUser;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.state.ThemeColors;
import com.valravo.popclient.util.BitmapSource;
import com.valravo.popclient.util.BitmapUtil;

import java.util.List;

public final class RankUserAdapter extends BaseAdapter {
    private List users;
    private RankViewHolder holder;
    /**
     * Defaults to 2, which highlights the right rate column.
     */
    private int style = 2;

    private RankUser getUserAt(int pos) {
        return (RankUser) this.users.get(pos);
    }

    public final void setStyle(int style) {
        this.style = style;
    }

    public final void setUsers(List users) {
        this.users = users;
    }

    /**
     * Throws if setUsers has not been called, since the list is still null.
     */
    public final int getCount() {        return this.users.size();}
    public final Object getItem(int pos) {        return this.getUserAt(pos);}    
    public final long getItemId(int pos) {        return 0L;}

    public final View getView(int pos, View conv, ViewGroup parent) {
        // A row is inflated only when none can be recycled; otherwise the holder stored in the
        // row's tag is reused.
        if (conv == null) {
            conv = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.rankusers_listitem, null);
            this.holder = new RankViewHolder(conv);
            conv.setTag((Object)this.holder);
        } else {
        	holder = (RankViewHolder) conv.getTag();
        }
        RankUser user = getUserAt(pos);
        int order = user.getRankPosition();
        holder.rankText.setText(String.valueOf(order));
        // Ranks 1, 2 and 3 each get their own theme color and every other rank shares one. Every
        // branch sets a color, so a recycled row never keeps a top-three color.
        if (order == 1) {
            holder.rankText.setTextColor(ThemeColors.themeColor1);
        } else if (order == 2) {
            holder.rankText.setTextColor(ThemeColors.themeColor7);
        } else if (order == 3) {
            holder.rankText.setTextColor(ThemeColors.themeColor2);
        } else {
            holder.rankText.setTextColor(ThemeColors.themeColor5);
        }
        BitmapUtil.getInstance();
        // The avatar is decoded and cropped to a circle on every bind. The user's image id indexes
        // Settings.noIds, so it must lie within that array.
        Bitmap beans = BitmapUtil.circleBitmap(BitmapSource.load(Settings.noIds[user.getImgId()]).getBitmap());
        holder.avatarImage.setImageBitmap(beans);
        holder.nameText.setText(user.getName());
        // The rate is printed as String.valueOf renders it, followed by a percent sign.
        holder.rightRateText.setText(String.valueOf(user.getRightRate()) + "%");
        holder.goldProfitText.setText(String.valueOf(user.getGoldProfit()));
        holder.silverProfitText.setText(String.valueOf(user.getSilverProfit()));
        // In each style exactly one column uses themeColor2 and the other two use themeColor5:
        // style 0 highlights gold profit, style 1 silver profit, and style 2 the right rate.
        switch (this.style) {
            case 0: {
                this.holder.rightRateText.setTextColor(ThemeColors.themeColor5);
                this.holder.goldProfitText.setTextColor(ThemeColors.themeColor2);
                this.holder.silverProfitText.setTextColor(ThemeColors.themeColor5);
                break;
            }
            case 1: {
                this.holder.rightRateText.setTextColor(ThemeColors.themeColor5);
                this.holder.goldProfitText.setTextColor(ThemeColors.themeColor5);
                this.holder.silverProfitText.setTextColor(ThemeColors.themeColor2);
                break;
            }
            case 2: {
                this.holder.rightRateText.setTextColor(ThemeColors.themeColor2);
                this.holder.goldProfitText.setTextColor(ThemeColors.themeColor5);
                this.holder.silverProfitText.setTextColor(ThemeColors.themeColor5);
            }
        }
        // Users in the stock pool get the selector drawable and all others the disabled one. Both
        // branches set an image, so a recycled row is always reset.
        if (((RankUser) this.users.get(pos)).isInStockPool()) {
            this.holder.poolImage.setImageResource(R.drawable.btn_stock_pool_selector);
        } else {
            this.holder.poolImage.setImageResource(R.drawable.stock_pool_disable);
        }
        return conv;
    }

    /**
     * The child views of one ranking row, looked up once per inflated row and reused through the
     * view tag.
     */
    final class RankViewHolder {
        public ImageView avatarImage;
        public TextView rankText;
        public TextView nameText;
        public TextView rightRateText;
        public TextView goldProfitText;
        public TextView silverProfitText;
        public ImageView poolImage;

        public RankViewHolder(View convertView) {
            this.rankText = (TextView)convertView.findViewById(R.id.tvRank);
            this.nameText = (TextView)convertView.findViewById(R.id.tvName);
            this.rightRateText = (TextView)convertView.findViewById(R.id.tvComprehensiveRightRate);
            this.goldProfitText = (TextView)convertView.findViewById(R.id.tvGoldProfit);
            this.silverProfitText = (TextView)convertView.findViewById(R.id.tvSilverProfit);
            this.avatarImage = (ImageView)convertView.findViewById(R.id.tvImg);
            this.poolImage = (ImageView)convertView.findViewById(R.id.ivPool);
        }
    }

}
