/*
 * Commits InformationFragment2's edit panel. It copies the name and checkbox into the user model,
 * redraws the views, stores the model locally and sends it to the server, then returns to the
 * read-only panel. The panel switch happens right after the request is issued, without waiting for
 * ModifyProfileResultHandler.
 */
package com.valravo.popclient.aboutme;

import android.util.Log;
import android.view.View;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.state.AnalyticsEvents;
import com.valravo.popclient.state.Settings;
import com.valravo.popclient.util.EmoticonText;
import com.valravo.popclient.util.UserPrefs;

final class InfoSaveListener implements View.OnClickListener
{
    InfoSaveListener(final InformationFragment2 host)
    {
        this.fragment = host;
    }
    
    @Override
    public void onClick(final View waste)
    {
        AnalyticsEvents.trackEvent("\u3010\u4e2a\u4eba\u4fe1\u606f\u3011\u4fdd\u5b58\u4e2a\u4eba\u4fe1\u606f\u6309\u94ae");
    	
    	// An empty name is replaced by the unset-nickname string, and refreshViews turns that
    	// string back into an empty edit field.
    	this.fragment.userInfo.setName(this.fragment.nameEdit.getText().toString().equals(""
    			)?MyApp.getResources2().getString(R.string.unset_nicename):this.fragment.nameEdit.getText().toString());
    	this.fragment.userInfo.setVip(this.fragment.autoLoginCheck.isChecked());
        this.fragment.refreshViews();

        UserPrefs.saveUser(this.fragment.userInfo);
        
        fragment.host.showLoading();
        String investPreferences = "";
        // Joins each friend entry with commas: entries a and b give "a,b,", and the trailing comma
        // is then cut to give "a,b". An empty list leaves the empty string unchanged.
        for (Object invest : this.fragment.userInfo.getFriends()) {
        	investPreferences += invest + ",";
        }
        if (!"".equals(investPreferences)) {
        	investPreferences = investPreferences.substring(0,investPreferences.length()-1);
        	Log.e("aboutMe", "investPreferences=" + investPreferences);
        }
        // Numeric values are sent as strings built by concatenation with "".
        ServerApi.getInstance().modifyBasicInfo(
        		""+Settings.dataVersion,
        		this.fragment.userInfo.getName(),
        		""+this.fragment.userInfo.getImgId(),
                this.fragment.userInfo.getSignature(),
                ""+this.fragment.userInfo.getLevel(),
                investPreferences,
                new ModifyProfileResultHandler(this.fragment));
        
        this.fragment.changeContainer.setVisibility(View.GONE);
        this.fragment.staticContainer.setVisibility(View.VISIBLE);
        
        EmoticonText.hideKeyboard(this.fragment.nameEdit);
    }

	final InformationFragment2 fragment;
}
