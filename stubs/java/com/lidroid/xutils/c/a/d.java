package com.lidroid.xutils.c.a;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.exception.HttpException;

/**
 * Stand-in for xUtils 2's RequestCallBack under its renamed name, with its user tag.
 */
public abstract class d {
    private Object userTag;

    /** onSuccess */
    public abstract void b(ResponseInfo responseInfo);

    /** onFailure */
    public abstract void a(HttpException error);

    public void onCancelled() {
    }

    public Object getTag() {
        return userTag;
    }

    public void setTag(Object userTag) {
        this.userTag = userTag;
    }
}
