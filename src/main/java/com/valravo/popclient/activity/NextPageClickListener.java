/*
 * Moves CourseActivity's pager to the page after currentPage. On the last page ViewPager clamps
 * the index to its final item.
 */
package com.valravo.popclient.activity;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
    final CourseActivity activity;

    NextPageClickListener(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.viewPager.setCurrentItem(this.activity.currentPage + 1);
    }
}
