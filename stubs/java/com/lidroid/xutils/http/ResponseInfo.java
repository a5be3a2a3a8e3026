package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils 2's ResponseInfo: the result is the response body.
 */
public class ResponseInfo {
    public Object result;
}
