/*
 * Finishes the login flow with the user data. It hides the loading layout, sets MissionUtil's
 * mission counts from the reply or from a default, and then always moves on to the main activity.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.model.IndexedLinkedMap;
import com.valravo.popclient.state.MissionUtil;
import com.valravo.popclient.util.AnimationHelper;

final class UserDataCallback implements ServerApi.ResultListener {
    final LogInActivity activity;

    UserDataCallback(LogInActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("static-access")
	public final void onResultGot(Object userData, int param) {        
        IndexedLinkedMap missionCounts = (IndexedLinkedMap) userData;
        AnimationHelper.hideLayout(this.activity.loadingLayout);
        if ((param == 123) && (missionCounts != null))
        	MissionUtil.setMissionCounts(missionCounts);
        else{
        	// The fallback holds keys 0 to 7, each with value 0, so every key that
        	// ViewPagerActivity looks up and builds a page for exists even when the fetch fails.
        	IndexedLinkedMap defaultCounts = new IndexedLinkedMap();
        	defaultCounts.putDirect(0, 0);
        	defaultCounts.putDirect(1, 0);
        	defaultCounts.putDirect(2, 0);
        	defaultCounts.putDirect(3, 0);
        	defaultCounts.putDirect(4, 0);
        	defaultCounts.putDirect(5, 0);
        	defaultCounts.putDirect(6, 0);
        	defaultCounts.putDirect(7, 0);
        	MissionUtil.setMissionCounts(defaultCounts);
        }
        this.activity.goToMainActivity();
    }
  }
