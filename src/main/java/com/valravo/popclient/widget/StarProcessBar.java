/*
 * Inflates a row of star views and gives each an on, half or off background, based on a rating
 * counted in half-star units.
 */
package com.valravo.popclient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valravo.popclient.R;

public class StarProcessBar extends LinearLayout { 
    
    /**
     * Container whose children are the stars; its child count sets how many stars a rating can
     * fill.
     */
    private LinearLayout starRow;

    public StarProcessBar(Context context) {
        this(context, null);
    }

    public StarProcessBar(Context context, AttributeSet attrs) {
	super(context, attrs);
	LayoutInflater mInflater = LayoutInflater.from(context);
	mInflater.inflate(R.layout.pop_ratingbar_layout, this, true);
	starRow = (LinearLayout)findViewById(R.id.llRoot);
    }

    // rating counts half stars: two units per full star
    public final void setRating(int rating) {
    	// For a rating of 7 this is 3, so stars 0 to 2 turn on, star 3 turns half and the rest
    	// turn off; a rating above twice the star count leaves every star on.
    	int fullStars = rating/2;
        for (int i = 0; i < starRow.getChildCount(); i++) {
	    if (fullStars >i) {
	    	starRow.getChildAt(i).setBackgroundResource(R.drawable.star_on);
	    } else if (fullStars == i && rating % 2 == 1) {
	    	starRow.getChildAt(i).setBackgroundResource(R.drawable.star_half);
	    } else {
	    	starRow.getChildAt(i).setBackgroundResource(R.drawable.star_off);
	    }
	}
    }
}
