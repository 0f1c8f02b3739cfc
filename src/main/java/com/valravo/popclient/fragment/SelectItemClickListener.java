/*
 * Puts the tapped preset message into inputCover and hides the list; position indexes the
 * adapter's items array directly, so that array must match the list rows in order.
 */
package com.valravo.popclient.fragment;

import android.view.View;
import android.widget.AdapterView;

final class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final ChatFragment fragment;

    SelectItemClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.inputCover.setText(this.fragment.defaultMsgAdapter.getItems()[position]);
        this.fragment.defaultMsgList.setVisibility(View.GONE);
    }
}
