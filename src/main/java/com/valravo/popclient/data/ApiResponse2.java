/*
 * Read-only code and message pair from a short id/msg reply; the request tasks check its code for
 * 444, which they treat as an expired login.
 */
package com.valravo.popclient.data;

public final class ApiResponse2 {
    private int code = -1;
    private String message = "";

    public ApiResponse2() {
    }

    public ApiResponse2(int id, String msg) {
        this.code = id;
        this.message = msg;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    @Override
    public final String toString() {
        return "StandardRequestResult [id=" + this.code + ", msg=" + this.message + "]";
    }

}
