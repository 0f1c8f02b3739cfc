/*
 * Makes a recharge choice exclusive. On click it sets every key in the adapter's checkedMap to
 * false, then sets this row's key to true, and redraws the list so only that radio button shows as
 * checked.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import java.util.Set;

final class RechargeItemClickListener
implements View.OnClickListener {
    
    private final String key;
    RechargeAdapter adapter;
    
    RechargeItemClickListener(RechargeAdapter adapter, String key) {
        this.adapter = adapter;
        this.key = key;
    }
    
    public final void onClick(View v) {
        for (String key : (Set<String>)this.adapter.checkedMap.keySet()) {
            this.adapter.checkedMap.put((Object)key, (Object)false);
        }
        this.adapter.checkedMap.put((Object)this.key, (Object)true);
        this.adapter.notifyDataSetChanged();
    }
}
