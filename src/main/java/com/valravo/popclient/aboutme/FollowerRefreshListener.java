/*
 * Reloads the followers of the given fragment each time MissionUtil reports a masters change.
 */
package com.valravo.popclient.aboutme;

import com.valravo.popclient.state.MissionUtil;

final class FollowerRefreshListener implements MissionUtil.MastersObserver {

	final FollowerFragment fragment;

	FollowerRefreshListener(FollowerFragment parm) {
		
		this.fragment = parm;
	}

	@Override
	public final void onMastersChanged() {
		fragment.loadFollowers();
	}
}
