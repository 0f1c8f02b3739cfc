/*
 * Logs an analytics event and switches InformationFragment2 from its read-only panel to its edit
 * panel; InfoSaveListener performs the reverse switch.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;

final class InfoEditListener implements View.OnClickListener
{
    InfoEditListener(final InformationFragment2 host)
    {
        this.fragment = host;
    }
    
    @Override
    public void onClick(final View finger)
    {
        AnalyticsEvents.trackEvent("\u3010\u4e2a\u4eba\u4fe1\u606f\u3011\u4fee\u6539\u4e2a\u4eba\u4fe1\u606f\u6309\u94ae");
                
        this.fragment.staticContainer.setVisibility(View.GONE);
        this.fragment.changeContainer.setVisibility(View.VISIBLE);
    }

	final InformationFragment2 fragment;
}
