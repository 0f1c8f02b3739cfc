/*
 * Toggles a teacher message between one line and full height on each tap and swaps the trailing
 * arrow icon to match.
 */
package com.valravo.popclient.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.state.AnalyticsEvents;

final class ExpandToggleListener implements android.view.View.OnClickListener {

    ExpandToggleListener(TeacherAdapter teacheradapter) {
        owner = teacheradapter;
    }

    public final void onClick(View view) {
    	AnalyticsEvents.trackEvent("【问股】<专家诊股>简介点击");
        TextView textview = (TextView)view;
        // More than one laid-out line counts as expanded and collapses it; a text with one line or
        // fewer takes the other branch, which turns single-line mode off and shows the up arrow.
        if (textview.getLineCount() > 1) {
        Drawable drawable = MyApp.getResources2().getDrawable(R.drawable.btn_arrows_down);
        textview.setSingleLine(true);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
        // first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textview.setCompoundDrawables(null, null, drawable, null);
        } else {
        Drawable drawable1 = MyApp.getResources2().getDrawable(R.drawable.btn_arrows_up);
        textview.setSingleLine(false);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        textview.setCompoundDrawables(null, null, drawable1, null);
        }
    }

    final TeacherAdapter owner;
}
