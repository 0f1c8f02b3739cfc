/*
 * Shows a string array as a list, one text row per entry. Row views are reused through a holder
 * kept in each view's tag.
 */
package com.valravo.popclient.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;

public final class StringListAdapter extends BaseAdapter {

    public StringListAdapter() {
    }

    /**
     * The array is kept as passed, and it must be set before the list first asks for its count,
     * since getCount reads items.length.
     */
    public final void setItems(String[] as) {
        items = as;
    }

    public final String[] getItems() {
        return items;
    }

    public final int getCount() {
        return items.length;
    }

    public final Object getItem(int i) {
        return items[i];
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public final long getItemId(int i) {
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            // A new row is inflated only when there is no view to reuse; its holder goes into the
            // tag so that a recycled row skips findViewById.
            view = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.default_chatmsg_listitem, null);
            holder = new ItemViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }
        String s = items[i];
        holder.text.setText(s);
        return view;
    }

    /**
     * Holds only the holder of the row bound most recently.
     */
    ItemViewHolder holder;
    private String items[];

    final class ItemViewHolder {
        TextView text;

        ItemViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.tvMsg);
        }
    }
}
