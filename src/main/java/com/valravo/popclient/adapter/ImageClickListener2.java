/*
 * Handles a tap on an image message in BlueChatAdapter. If the message already has a non-empty
 * local URI, it opens PictureActivity on that URI at once. Otherwise it registers the row's
 * CircleLoading in the adapter's loadingViews under the row position and shows it at 0. It then
 * downloads the remote image into a valravo folder under the storage root, and
 * ImageDownloadCallback2 reports progress and completion.
 */
package com.valravo.popclient.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valravo.popclient.activity.PictureActivity;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.util.FileCleaner;
import com.valravo.popclient.widget.CircleLoading;

import io.rong.message.ImageMessage;

import java.util.UUID;

final class ImageClickListener2
implements View.OnClickListener {
    
    private final ImageMessage message;
    private final int position;
    private final CircleLoading loading;
    BlueChatAdapter adapter;
    
    ImageClickListener2(BlueChatAdapter adapter, ImageMessage message, int position, CircleLoading loading) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.loading = loading;
    }
    
    public final void onClick(View v) {
        if (this.message.getLocalUri() != null && !TextUtils.isEmpty(this.message.getLocalUri().toString())) {
            Intent intent = new Intent(NavController.getCurrentActivity(), PictureActivity.class);
            intent.setData(this.message.getLocalUri());
            NavController.getCurrentActivity().startActivity(intent);
        } else {
            // Registering the spinner before the download starts lets the callback find it by
            // position, both to update its progress and to remove it.
            this.adapter.loadingViews.put(this.position, this.loading);
            this.loading.setVisibility(View.VISIBLE);
            this.loading.setProgress(0);
            // The folder is created before the path is built so the download has a directory to
            // write into.
            FileCleaner.createDir(new StringBuilder(String.valueOf(FileCleaner.getRootPath())).append("/valravo/").toString());
            // A random UUID file name keeps each download from overwriting an earlier image.
            final String path = new StringBuilder(String.valueOf(FileCleaner.getRootPath())).append("/valravo/").append(UUID.randomUUID().toString()).append(".jpg").toString();
            ServerApi.download(this.message.getRemoteUri().toString(), path, new ImageDownloadCallback2(this, this.position, this.message));
        }
    }
}
