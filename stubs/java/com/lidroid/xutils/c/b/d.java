package com.lidroid.xutils.c.b;

/**
 * Stand-in for xUtils 2's HttpRequest.HttpMethod under its renamed name.
 */
public enum d {
    POST
}
