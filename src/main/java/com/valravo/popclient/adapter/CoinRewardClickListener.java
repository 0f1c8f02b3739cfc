/*
 * Claims a mission's coin reward: it awards the mission through MissionManager, marks the bonus as
 * taken on the item, plays the coin sound and redraws the list so the row shows its new state.
 */
package com.valravo.popclient.adapter;

import android.view.View;

import com.valravo.popclient.R;
import com.valravo.popclient.aboutme.data.MissionManager;
import com.valravo.popclient.model.Mission;
import com.valravo.popclient.util.SoundPlayer;

final class CoinRewardClickListener implements View.OnClickListener {
    private final Mission item;

	CoinRewardClickListener(MissionAdapter owner, Mission mission){
		this.owner = owner;
		this.item = mission;
	}

    @Override
    public final void onClick(View v) {
		MissionManager localMissionManager = MissionManager.getInstance();
		Mission mission = this.item;
		localMissionManager.awardMission(mission);
		this.item.setBonusGot(true);
		SoundPlayer.playSound(R.raw.coin);
		this.owner.notifyDataSetChanged();
	}
	
	final MissionAdapter owner;
}
