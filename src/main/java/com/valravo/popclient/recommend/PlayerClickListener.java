/*
 * Routes taps on the player screen. The play/pause views either restart a finished video or toggle
 * playback. Tapping the main area or toolbar reveals the control bars and re-arms their auto-hide.
 * Three entry views finish the activity with a position result.
 */
package com.valravo.popclient.recommend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valravo.popclient.R;

/**
 * 播放器界面点击事件
 */

class PlayerClickListener implements View.OnClickListener {

    final LetvPlayer player;

    PlayerClickListener(LetvPlayer player) {
        this.player = player;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.imgPlayPasue || v.getId() == R.id.imgPlayPasueHover) {
            // After the video has ended, a tap reloads the page through message 1001; otherwise
            // the page toggles play and pause.
            if (player.ended) {
                player.handler.sendEmptyMessage(1001);
            } else {
                player.jsBridge.LetvPlayPause();
            }
        } else if (v.getId() == R.id.flMain || v.getId() == R.id.llToolBar) {
            player.topControls.setVisibility(View.VISIBLE);
            player.bottomControls.setVisibility(View.VISIBLE);
            // 开始自动隐藏
            if(player.playing) {
                player.handler.sendEmptyMessage(1003);
                player.handler.sendEmptyMessageDelayed(1004, 6000); // 6秒自动隐藏
            } else {
                player.handler.sendEmptyMessage(1003);
                player.handler.sendEmptyMessage(1004);
            }
        } else if (v.getId() == R.id.llEmservice) {
            // The caller receives position 0, 2 or 3 in the RESULT_OK data, depending on which of
            // the three views was tapped.
            Intent intent = new Intent();
            intent.putExtra("position", 0);
            player.activity.setResult(Activity.RESULT_OK, intent);
            player.activity.finish();
        } else if (v.getId() == R.id.llEmpack) {
            Intent intent = new Intent();
            intent.putExtra("position", 2);
            player.activity.setResult(Activity.RESULT_OK, intent);
            player.activity.finish();
        } else if (v.getId() == R.id.llEmsoft) {
            Intent intent = new Intent();
            intent.putExtra("position", 3);
            player.activity.setResult(Activity.RESULT_OK, intent);
            player.activity.finish();
        }

    }
}
