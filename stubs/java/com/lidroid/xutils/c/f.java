package com.lidroid.xutils.c;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;

/**
 * Stand-in for xUtils 2's RequestParams under its renamed name: body parameters sent as a UTF-8
 * form.
 */
public class f {
    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    /** addBodyParameter */
    public void a(List<? extends NameValuePair> params) {
        bodyParams.addAll(params);
    }

    /** getEntity */
    public HttpEntity a() {
        try {
            return new UrlEncodedFormEntity(bodyParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
