/*
 * Unlike xUtils, the body here is always a UTF-8 url-encoded form.
 */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

/**
 * Stand-in for xUtils 2's RequestParams: body parameters sent as a UTF-8 form.
 */
public class RequestParams {
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    public void addBodyParameter(List<? extends NameValuePair> params) {
        bodyParams.addAll(params);
    }

    public HttpEntity getEntity() {
        try {
            return new UrlEncodedFormEntity(bodyParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
