package com.valravo.popclient.fragment;

import com.valravo.popclient.util.LoginUtil;

/**
 * Loads the result only on successful login, while the page is still open. A failed login
 * leaves the views empty.
 */
final class LoginResultCallback implements LoginUtil.LoginCallback {
    final GameResultFragment fragment;

    LoginResultCallback(GameResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginFinished(boolean success) {
        if (success && this.fragment.getActivity() != null) {
            GameResultFragment.loadGameResult(this.fragment, this.fragment.gameId);
        }
    }
}
