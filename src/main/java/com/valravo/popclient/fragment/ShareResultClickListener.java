/*
 * Opens the share screen for a game result. The text comes from the share button's tag, set by
 * GameResultCallback, and is passed along with a fixed page address, 0 and the room id.
 */
package com.valravo.popclient.fragment;

import android.view.View;

import com.valravo.popclient.model.GameResult;
import com.valravo.popclient.wxapi.ShareBonusManager;

final class ShareResultClickListener implements View.OnClickListener {
    final GameResultCallback callback;
    private final GameResult result;

    ShareResultClickListener(GameResultCallback callback, GameResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        ShareBonusManager.getInstance().startShareActivity(this.callback.fragment.getActivity(), this.callback.fragment.shareButton.getTag().toString(), "http://share.example/zhuanti/newcourse/index.html", 0, this.result.getRoomId());
    }
}
