/*
 * Raises CourseActivity's progress by 10 every half second and redraws the bar, stopping once
 * progress reaches 80. Starting from 0, that is eight steps (10, 20 … 80), or about four seconds.
 */
package com.valravo.popclient.activity;

final class ProgressThread extends Thread {
    final CourseActivity activity;

    ProgressThread(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        while (this.activity.progress < 80) {
            this.activity.progress += 10;
            this.activity.updateProgressBar();
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
