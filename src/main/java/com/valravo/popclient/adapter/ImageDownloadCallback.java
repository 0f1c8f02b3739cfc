/*
 * Reports one image download back to its list row, reaching the row's progress view through the
 * adapter's loadingViews by position on every call. A successful download is set on the message,
 * handed to StockDao.updateStockMaster with the session time, then shown in PictureActivity; the
 * progress view is then hidden and unregistered whether or not a file arrived.
 */
package com.valravo.popclient.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valravo.popclient.activity.PictureActivity;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.data.HttpClient.DownloadCallback;
import com.valravo.popclient.state.NavController;

import io.rong.message.ImageMessage;

import java.io.File;

final class ImageDownloadCallback implements DownloadCallback {

    private final ImageMessage message;
    private final int position;
    final ImageClickListener parent;

    ImageDownloadCallback(final ImageClickListener parent, final int position,
            final ImageMessage message) {
        this.parent = parent;
        this.position = position;
        this.message = message;
    }

    @Override
    public final void onProgress(final long current, final long total) {
        // Percent received: 512 of 2048 bytes gives 25. A total of 0 makes the double division
        // infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        final int percent = (int) (current * 100.0 / total);
        parent.adapter.loadingViews.get(position).setProgress(percent);

    }

    @Override
    public final void onComplete(final String fileName) {
        // A null file name skips saving and opening, but the cleanup below still runs.
        if (fileName != null) {
            message.setLocalUri(Uri.fromFile(new File(fileName)));
            StockDao.getInstance().updateStockMaster(message.getLocalUri().toString(),
                    ((ChatSession) parent.adapter.messages.get(position)).getTime());

            final Intent intent = new Intent(NavController.getCurrentActivity(),
                    PictureActivity.class);
            intent.setData(message.getLocalUri());
            NavController.getCurrentActivity().startActivity(intent);
        }
        // The view is fetched before its entry is removed; once removed, rebinding the row hides
        // the progress view.
        parent.adapter.loadingViews.get(position).setVisibility(View.GONE);
        parent.adapter.loadingViews.remove(position);
    }

}
