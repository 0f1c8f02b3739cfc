/*
 * Lists recharge options as radio buttons and tracks the chosen one in checkedMap, keyed by each
 * option's region string. getView labels each button with an amount taken from the key, adds a
 * gift name when the option has a remark, and records keys it has not seen as unchecked. A click
 * goes to RechargeItemClickListener, which clears every flag and sets its own. getCheckedKey and
 * selectKey let callers read or set the choice from outside.
 */
package com.valravo.popclient.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.android.volley.toolbox.NetworkImageView;
import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.model.CompanyInfo;
import com.valravo.popclient.util.RechargeManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class RechargeAdapter
extends BaseAdapter {
    private List items;
    /**
     * A TreeMap keeps its keys sorted, so getCheckedKey scans them in string order. A key appears
     * here only once its row has been bound or selectKey has put it.
     */
    Map checkedMap = new TreeMap();

    public RechargeAdapter(List items) {
        this.items = items;
    }

    /**
     * Returns the first key in sorted order whose flag is true, or an empty string when none is,
     * including before any row has been drawn.
     */
    public final String getCheckedKey() {
        Iterator iterator = this.checkedMap.keySet().iterator();
        String key;
        do {
            if (!iterator.hasNext()) {
                return "";
            }
            key = (String)iterator.next();
        } while (!this.checkedMap.containsKey((Object)key) || !((Boolean)this.checkedMap.get((Object)key)).booleanValue());
        return key;
    }

    /**
     * Sets only this key's flag and, unlike RechargeItemClickListener, leaves other flags
     * unchanged. If two keys are true, getCheckedKey returns the one that sorts first.
     */
    public final void selectKey(String key) {
        this.checkedMap.put((Object)key, (Object)true);
        this.notifyDataSetChanged();
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int pos) {
        return this.items.get(pos);
    }

    public final long getItemId(int pos) {
        return 0;
    }
    final class RechargeViewHolder {
        RadioButton radioButton;
        NetworkImageView tipImage;

        public RechargeViewHolder(View convertView) {
            this.radioButton = (RadioButton)convertView.findViewById(R.id.rbRecharge);
            this.tipImage = (NetworkImageView)convertView.findViewById(R.id.imgRechargeTip);
            this.tipImage.setDefaultImageResId(R.drawable.gift_recharge_default_small);
            this.tipImage.setErrorImageResId(R.drawable.gift_recharge_default_small);
        }
    }

    public final View getView(int pos, View convertView, ViewGroup parent) {
    	RechargeViewHolder holder;
        // A row is inflated only when none can be recycled; otherwise the holder stored in the
        // row's tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.recharge_listitem, null, false);
            holder = new RechargeViewHolder(convertView);
            convertView.setTag((Object)holder);
        } else {
        	holder = (RechargeViewHolder) convertView.getTag();
        }
        CompanyInfo item = (CompanyInfo) this.items.get(pos);
        String key = item.getRegion();
        // The key is also kept in the button's tag.
        holder.radioButton.setTag((Object)key);
        RadioButton radioButton = holder.radioButton;
        String gift = item.getRemark();
        String name = item.getName();
        StringBuilder sb = new StringBuilder(20);
        RechargeManager.getInstance();
        // The amount is the key text as RechargeManager.truncateAtDot returns it, followed by a
        // fixed suffix.
        String price = RechargeManager.truncateAtDot(key);
        sb.append(price).append("\u5143");
        // The gift name is appended only when the remark is non-empty and the amount is not
        // exactly "100". A "100" option is labelled with just the amount and suffix.
        if (!TextUtils.isEmpty(gift) && !TextUtils.equals(price, "100")) {
            sb.append("\t\t\t").append(" \u8d60\u9001\uff1a").append(name);
        }
        String priceGiftName = sb.toString();
        radioButton.setText(priceGiftName);
        // A new listener on each bind ties a recycled button to the key of the row it now shows.
        holder.radioButton.setOnClickListener(new RechargeItemClickListener(this, key));
        // The checked state is read before an unseen key is stored, so a key seen for the first
        // time shows unchecked. Storing false rather than nothing lets the click listener's reset
        // loop cover that key.
        boolean checked = this.checkedMap.containsKey((Object)key) && ((Boolean)this.checkedMap.get((Object)key)).booleanValue();
        if (!this.checkedMap.containsKey((Object)key)) {
            this.checkedMap.put((Object)key, (Object)false);
        }
        // Set on every bind so a recycled button does not keep another option's checked state.
        holder.radioButton.setChecked(checked);
        return convertView;
    }
}
