/*
 * Handles a course-page login result with toasts instead of dialogs. With errorOrigin 123, code
 * 200 runs onLoginSucceededWithToast and records the "login" state with the current time, and any
 * other code toasts the server's message. Any other errorOrigin toasts the network-check text.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.db.StockDao;

final class CourseLoginToastCallback implements ServerApi.ResultListener {
    final CourseActivity courseActivity;
    CourseLoginToastCallback(CourseActivity courseActivity) {
        this.courseActivity = courseActivity;
    }

    @Override
    public final void onResultGot(Object result, int errorOrigin) {
        final ApiResponse2 response = (ApiResponse2) result;
        if(errorOrigin == 123) {
            if(response.getCode() == 200) {
                courseActivity.onLoginSucceededWithToast();
                StockDao.getInstance().updateStateAsync(System.currentTimeMillis(), "login");
            } else {
                MyApp.showLongToast(response.getMessage());
            }
        } else {
            MyApp.showLongToast(MyApp.getResources2().getString(R.string.check_network_status));
        }
    }
}
