/*
 * Lazily created single instance that starts the three request tasks and keeps the state they
 * share: the session id, a pool of up to five Apache clients and a round-robin index. Each public
 * method returns at once; results reach the given callbacks on the main thread.
 */
package com.valravo.popclient.data;

import android.util.Log;

import com.valravo.popclient.model.PopError;

import java.util.ArrayList;
import java.util.List;

public final class HttpClient {
    private static HttpClient instance = null;
    /**
     * Set from any JSESSIONID Set-Cookie a task sees, and sent back as a Cookie header when not
     * empty.
     */
    String sessionId;
    ArrayList clients = new ArrayList();
    
    PopError lastError = null;
    /**
     * Grows by one on each pooled reuse and is taken modulo 5.
     */
    int clientIndex = 0;

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public final void post(String url,
                           SuccessCallback successCallback, FailureCallback failureCallback) {
        System.out.println("doHttpRequest");
        Log.e("allUrls", "url="+url);
        new PostTask(this, url, successCallback, failureCallback).execute();
    }

    public final void postForm(String url, SuccessCallback successCallback,
                               FailureCallback failureCallback, List params) {
        System.out.println("doHttpRequest");
        new PostFormTask(this, url, params, successCallback, failureCallback).execute();
    }

    public final void download(String url, String path, DownloadCallback callback) {
        System.out.println("doHttpRequest");
        new DownloadTask(this, url, path, callback).execute();
    }

    /**
     * onProgress runs once per chunk read; onComplete gets the file path, or null when the
     * download failed.
     */
    public static interface DownloadCallback {
        public abstract void onProgress(long downloaded, long total);

        public abstract void onComplete(String outputFile);
    }

    public static interface FailureCallback {
        public abstract void onFailure(String json);
    }

    public static interface SuccessCallback {
        public abstract void onSuccess(String json);
    }
}
