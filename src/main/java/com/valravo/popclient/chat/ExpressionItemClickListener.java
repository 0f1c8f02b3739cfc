/*
 * Inserts the tapped emoticon into the message input. The grid position indexes Settings.emojis
 * directly, which works only because initViews gives the grid adapter that same list, so the two
 * must stay in the same order.
 */
package com.valravo.popclient.chat;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.model.ResponseData;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.EmoticonText;

final class ExpressionItemClickListener implements AdapterView.OnItemClickListener
{
    final CustomerServiceChatFragment fragment;

    ExpressionItemClickListener(CustomerServiceChatFragment fragment1)
    {
        fragment = fragment1;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        EmoticonText.insertEmoticon(fragment.messageInput, (ResponseData) Settings.emojis.get(position));
    }
}
