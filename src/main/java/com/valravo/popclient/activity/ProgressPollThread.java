/*
 * Sends message 15 to CourseActivity's handler every three seconds, reading the shared progress
 * field each time, until progress reaches 80.
 */
package com.valravo.popclient.activity;

final class ProgressPollThread extends Thread {
    final CourseActivity activity;

    ProgressPollThread(CourseActivity courseActivity) {
        this.activity = courseActivity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        while (this.activity.progress < 80) {
            this.activity.handler.sendEmptyMessage(15);
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
