/*
 * Commits InformationFragment's editing layout by calling its static helpers in order: read the
 * inputs into the model, redraw the views, store locally, then submit. Afterwards it swaps the
 * layouts back and hides the keyboard for both text fields.
 */
package com.valravo.popclient.aboutme;

import android.view.View;

import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.util.EmoticonText;

final class ProfileSaveListener implements View.OnClickListener
{
    ProfileSaveListener(final InformationFragment host)
    {
        this.fragment = host;
    }
    
    public void onClick(final View waste)
    {
        AnalyticsEvents.trackEvent("\u3010\u4e2a\u4eba\u4fe1\u606f\u3011\u4fdd\u5b58\u4e2a\u4eba\u4fe1\u606f\u6309\u94ae");
    	
        // Collecting must come first so that the redraw, save and submit all see the edited
        // values.
        InformationFragment.collectUserInfo(fragment);
        fragment.refreshViews();
        InformationFragment.saveUserInfo(fragment);
        InformationFragment.submitUserInfo(fragment);
        
        fragment.changingLayout.setVisibility(View.GONE);
        fragment.frameStatic.setVisibility(View.VISIBLE);
        
        EmoticonText.hideKeyboard(fragment.signatureEdit);
        EmoticonText.hideKeyboard(fragment.nameEdit);
    }

	final InformationFragment fragment;
}
