/*
 * Opens PictureActivity from the current activity, passing the image message's local URI as the
 * intent data. Unlike ImageClickListener2, it neither checks that URI nor downloads anything, so
 * the URI is passed on as it is, even when null.
 */
package com.valravo.popclient.adapter;

import android.content.Intent;
import android.view.View;

import com.valravo.popclient.activity.PictureActivity;
import com.valravo.popclient.state.NavController;

import io.rong.message.ImageMessage;

final class ImageViewClickListener
implements View.OnClickListener {
    
    BlueChatAdapter adapter;
    private final ImageMessage message;
    
    ImageViewClickListener(BlueChatAdapter adapter, ImageMessage message) {
        this.adapter = adapter;
        this.message = message;
    }
    
    public final void onClick(View v) {
        Intent intent = new Intent(NavController.getCurrentActivity(), PictureActivity.class);
        intent.setData(this.message.getLocalUri());
        NavController.getCurrentActivity().startActivity(intent);
    }
}
