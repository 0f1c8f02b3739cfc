/*
 * Handles a tap on an incoming image row: a message with a non-empty local URI opens
 * PictureActivity on that file; otherwise the remote image is downloaded to a new file under the
 * download root while the row shows progress. The progress view is put into the adapter's
 * loadingViews under the row's position before the download starts, so ImageDownloadCallback can
 * find, update and remove it.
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

final class ImageClickListener implements View.OnClickListener {

    private final ImageMessage message;
    private final int position;
    private final CircleLoading loadingView;
    final RedChatAdapter adapter;

    ImageClickListener(final RedChatAdapter adapter, final ImageMessage message,
            final int position, final CircleLoading loadingView) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.loadingView = loadingView;
    }

    @Override
    public final void onClick(final View v) {
        // A null local URI and an empty one both count as not yet downloaded.
        if (message.getLocalUri() != null && !TextUtils.isEmpty(message.getLocalUri().toString())) {
            final Intent intent = new Intent(NavController.getCurrentActivity(),
                    PictureActivity.class);
            intent.setData(message.getLocalUri());
            NavController.getCurrentActivity().startActivity(intent);
        } else {

            adapter.loadingViews.put(position, loadingView);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setProgress(0);
            FileCleaner.ensureDirectory(FileCleaner.getDownloadRoot() + "/valravo/");
            // A random UUID file name means repeated downloads of the same image never overwrite
            // each other.
            final String fineName = FileCleaner.getDownloadRoot()
                    + "/valravo/"
                    + UUID.randomUUID().toString() + ".jpg";
            ServerApi.download(message.getRemoteUri().toString(), fineName,
                    new ImageDownloadCallback(this, position, message));
        }
    }

}
