/*
 * Confirms the multi-select filter panel by collecting the label text of every checked box,
 * handing that set to the fragment for display, and then hiding the panel.
 */
package com.valravo.popclient.aboutme;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;

final class FilterConfirmListener implements View.OnClickListener
{
    FilterConfirmListener(final InformationFragment host)
    {
        this.fragment = host;
    }
    
    public final void onClick(final View view)
    {
    	// A fresh set is built on each click, so unchecked items drop out, and two boxes with the
    	// same label text count once.
    	fragment.selectedInvests = new HashSet<String>();
        for (Map.Entry<CheckBox, TextView> entry : fragment.checkToLabelMap.entrySet())
        {
        	CheckBox key = entry.getKey();
        	if (key.isChecked()) {
	        	TextView value = entry.getValue();
	        	fragment.selectedInvests.add(value.getText().toString());
	    	}
        }
    	fragment.showInvestStatus(fragment.selectedInvests);
    	fragment.multipleLayout.setVisibility(View.GONE);
    }

	final InformationFragment fragment;
}
