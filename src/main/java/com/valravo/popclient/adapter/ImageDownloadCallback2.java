/*
 * Receives progress and completion for an image download started by ImageClickListener2, finding
 * the row's loading view in the adapter's loadingViews by position. When a file arrives, it
 * becomes the message's local URI. The URI is then recorded through StockDao together with the row
 * ChatSession's time, and PictureActivity opens on it.
 */
package com.valravo.popclient.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valravo.popclient.activity.PictureActivity;
import com.valravo.popclient.data.HttpClient.DownloadCallback;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.model.ChatSession;
import com.valravo.popclient.state.NavController;
import com.valravo.popclient.widget.CircleLoading;

import io.rong.message.ImageMessage;

import java.io.File;

final class ImageDownloadCallback2
implements DownloadCallback {
    
    private final int position;
    private final ImageMessage message;
    ImageClickListener2 parent;
    
    ImageDownloadCallback2(ImageClickListener2 parent, int position, ImageMessage message) {
        this.parent = parent;
        this.position = position;
        this.message = message;
    }
    
    public final void onProgress(long progress, long max) {
        // Computes a whole percent in doubles: 512 of 2048 gives 25.0, which is cast to 25. If max
        // is 0 the division gives NaN or infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        this.parent.adapter.loadingViews.get(this.position).setProgress((int)(100.0 * (double)progress / ((double)max * 1.0)));
    }
    
    public final void onComplete(String filepath) {
        // A null path means no file was produced, so only the spinner cleanup below runs.
        if (filepath != null) {
            this.message.setLocalUri(Uri.fromFile(new File(filepath)));
            StockDao.updateStockMaster(this.message.getLocalUri().toString(), ((ChatSession)this.parent.adapter.messages.get(this.position)).getTime());
            Intent intent = new Intent(NavController.getCurrentActivity(), PictureActivity.class);
            intent.setData(this.message.getLocalUri());
            NavController.getCurrentActivity().startActivity(intent);
        }
        // Runs whether or not a file arrived, so the spinner is hidden and unregistered either
        // way.
        this.parent.adapter.loadingViews.get(this.position).setVisibility(View.GONE);
        this.parent.adapter.loadingViews.remove((Object)this.position);
    }
}
