/*
 * Runs CourseActivity.loadCourseData when the thread is started, so the caller's thread does not
 * wait while course data loads.
 */
package com.valravo.popclient.activity;

final class CourseLoadThread extends Thread {
    final CourseActivity activity;

    CourseLoadThread(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        this.activity.loadCourseData();
    }
}
