/*
 * Handles a failed follow request from ThumbApi by reporting null with code 456. Unlike the
 * ServerApi failure callbacks, it skips the call when no listener was given.
 */
package com.valravo.popclient.api;

import com.valravo.popclient.api.ServerApi.ResultListener;
import com.valravo.popclient.data.HttpClient.FailureCallback;

final class FollowErrorCallback implements FailureCallback {
    final ThumbApi owner;



    private final ResultListener callback;

    FollowErrorCallback(ThumbApi owner, ResultListener callback) {
        this.owner = owner;
        this.callback = callback;
    }


    @Override
    public void onFailure(String errorStr) {
        if (callback != null) {
            callback.onResultGot(null,
                    456);
        }

    }
}
