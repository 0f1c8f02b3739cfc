/*
 * Seeks only when the user releases the thumb: the final progress goes to the page through the
 * bridge, while drags in progress send nothing.
 */
package com.valravo.popclient.recommend;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final LetvPlayer player;

    SeekBarListener(LetvPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int slidTo = seekBar.getProgress();
        player.jsBridge.seekTo(slidTo); // 跳转播放位置
    }
}
