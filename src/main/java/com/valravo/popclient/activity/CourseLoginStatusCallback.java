/*
 * Turns the server's answer to a course-page login check into a next step on CourseActivity. The
 * response code is read only when errorOrigin is 123. Code 200 reports success and then stores the
 * current time under the "login" state, and 503 sends the user to the login screen. Any other
 * code, like any other errorOrigin, shows the network-error dialog wired to the activity's handler
 * with message code 13.
 */
package com.valravo.popclient.activity;

import com.valravo.popclient.MyApp;
import com.valravo.popclient.R;
import com.valravo.popclient.api.ServerApi;
import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.db.StockDao;
import com.valravo.popclient.util.DialogUtil;

final class CourseLoginStatusCallback implements ServerApi.ResultListener {
    final CourseActivity courseActivity;
    CourseLoginStatusCallback(CourseActivity courseActivity) {
        this.courseActivity = courseActivity;
    }

    @Override
    public final void onResultGot(Object result, int errorOrigin) {
        final ApiResponse2 response = (ApiResponse2) result;
        if(errorOrigin == 123) {
            if(response.getCode() == 200) {
                courseActivity.onLoginSucceeded();
                StockDao.getInstance().updateStateAsync(System.currentTimeMillis(), "login");
            } else if(response.getCode() == 503) {
                courseActivity.goToLogin();
            } else {
                DialogUtil.getInstance().showMsgDialog(
                        courseActivity, courseActivity.container, "网络异常", MyApp.getResources2().getString(R.string.check_network_status), "退出", courseActivity.handler, 13);
            }
        } else {
            DialogUtil.getInstance().showMsgDialog(
                    courseActivity, courseActivity.container, "网络异常", MyApp.getResources2().getString(R.string.check_network_status), "退出", courseActivity.handler, 13);
        }
    }
}
