/*
 * Inserts the tapped emoji into the chat input. The grid position indexes Settings.emojis, the
 * same list initViews gave the grid adapter, so positions line up with the shown items.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.ResponseData;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.EmoticonText;

/**
 * 表情图标点击 
 */
final class ExpressionItemClickListener2 implements AdapterView.OnItemClickListener {
    final CustomerServiceChatFragment2 cscf;

    ExpressionItemClickListener2(CustomerServiceChatFragment2 cscf) {
        this.cscf = cscf;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        EmoticonText.insertEmoticon(cscf.inputEditText, (ResponseData) Settings.emojis.get(position));
    }
}
