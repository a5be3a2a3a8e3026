/*
 * Only the two outcomes and a tag are kept here.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Stand-in for xUtils 2's RequestCallBack, with its user tag.
 */
public abstract class RequestCallBack {
    private Object userTag;

    public abstract void onSuccess(ResponseInfo responseInfo);

    public abstract void onFailure(HttpException error);

    public void onCancelled() {
    }

    public Object getTag() {
        return userTag;
    }

    public void setTag(Object userTag) {
        this.userTag = userTag;
    }
}
