package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils 2's HttpException: the HTTP status, or 0 when no
 * response came.
 */
public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
