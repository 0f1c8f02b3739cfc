/*
 * A text view whose background switches between an enabled and a disabled drawable each time its
 * enabled state is set. The constructors only pass through to TextView, so the drawable is applied
 * only once setEnabled is called.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valravo.popclient.R;

public class PopCheckBox extends TextView {
    /**
     * The disabled background is held in a field, while the enabled one is fixed inline in
     * setEnabled.
     */
    private int disabledDrawable = R.drawable.popcheckbox_disabled;
	
    public PopCheckBox(Context context) {
        super(context);
    }

    public PopCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Sets the enabled state and shows it through the background drawable; the disabled look
     * comes from disabledDrawable.
     */
    @Override
    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
    	if(enabled){
    		this.setBackgroundResource(R.drawable.popcheckbox);
    	}else{
    		this.setBackgroundResource(disabledDrawable);
    		System.out.println("popcheckbox_disabled set");
    	}
    }

}
