/*
 * Holds a result code and message from a server reply, and maps a code to a short toast for the
 * user.
 */
package com.valravo.popclient.data;

import com.valravo.popclient.MyApp;

public final class ApiResponse {
    public static int CODE_OK = 200;
    public static int CODE_NO_BALANCE = 300;
    public static int CODE_NETWORK_ERROR = 500;

    /**
     * Defaults of -1 and empty text remain until the setters are called.
     */
    private int code = -1;
    private String message = "";

    /**
     * 300 shows the low-balance message, 500 the network-error message, and every other code, 200
     * included, a generic communication-error message.
     */
    public static void showErrorToast(int code) {
        if (code == CODE_NO_BALANCE) {
            MyApp.showShortToast("对不起，您的余额不足，请及时充值");
        } else if (code == CODE_NETWORK_ERROR) {
            MyApp.showShortToast("网络异常，请稍后再试");
        } else {
            MyApp.showShortToast("网络通信异常");
        }
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
