package com.lidroid.xutils.b;

/**
 * Stand-in for xUtils 2's HttpException under its renamed name: the HTTP status, or 0 when no
 * response came.
 */
public class b_2 extends Exception {
    private final int code;

    public b_2(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /** getExceptionCode */
    public int a() {
        return code;
    }
}
