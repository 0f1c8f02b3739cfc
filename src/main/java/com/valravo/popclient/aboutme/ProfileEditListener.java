/*
 * Logs the same analytics event as InfoEditListener and swaps InformationFragment's read-only
 * frame for its editing layout; ProfileSaveListener swaps them back.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

final class ProfileEditListener implements View.OnClickListener
{
    ProfileEditListener(final InformationFragment host)
    {
        this.fragment = host;
    }
    
    public void onClick(final View finger)
    {
        AnalyticsEvents.trackEvent("\u3010\u4e2a\u4eba\u4fe1\u606f\u3011\u4fee\u6539\u4e2a\u4eba\u4fe1\u606f\u6309\u94ae");
       
        fragment.frameStatic.setVisibility(View.GONE);
        fragment.changingLayout.setVisibility(View.VISIBLE);
    }

	final InformationFragment fragment;
}
