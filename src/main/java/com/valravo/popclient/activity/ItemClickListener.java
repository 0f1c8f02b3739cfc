/*
 * Handles a tap on a MainActivity list item by playing the click sound and then opening the page
 * for the tapped position. The clicked view and the row id are not used.
 */
package com.valravo.popclient.activity;

import android.view.View;
import android.widget.AdapterView;

import com.valravo.popclient.R;
import com.valravo.popclient.util.SoundPlayer;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        SoundPlayer.playSound(R.raw.guloo);
        this.activity.openPage(position);
    }
}
