/*
 * Opens PictureActivity from the current activity with the image message's local URI as intent
 * data, without checking that URI first; outgoing image rows in RedChatAdapter attach it to their
 * thumbnails.
 */
package com.valravo.popclient.adapter;

import android.content.Intent;
import android.view.View;

import com.valravo.popclient.activity.PictureActivity;
import com.valravo.popclient.state.NavController;

import io.rong.message.ImageMessage;

final class OpenPictureListener implements View.OnClickListener {

    private final ImageMessage message;
    final RedChatAdapter adapter;
    
    OpenPictureListener(
            final RedChatAdapter adapter, final ImageMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(NavController.getCurrentActivity(),
                PictureActivity.class);
        intent.setData(message.getLocalUri());
        NavController.getCurrentActivity().startActivity(intent);

    }

}
