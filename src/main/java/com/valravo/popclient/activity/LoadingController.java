/*
 * Lets a fragment ask its host to show or hide the loading overlay.
 */
package com.valravo.popclient.activity;

public interface LoadingController {
    void showLoading();
    void hideLoading();
}
