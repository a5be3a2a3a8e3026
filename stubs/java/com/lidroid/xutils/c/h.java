package com.lidroid.xutils.c;

/**
 * Stand-in for xUtils 2's ResponseInfo under its renamed name: the result is the response body.
 */
public class h {
    /** result */
    public Object a;
}
