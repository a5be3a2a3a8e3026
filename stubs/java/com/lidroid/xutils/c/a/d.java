package com.lidroid.xutils.c.a;

import com.lidroid.xutils.b.b_2;
import com.lidroid.xutils.c.h;

/**
 * Stand-in for xUtils 2's RequestCallBack under its renamed name, with its user tag.
 */
public abstract class d {
    private Object userTag;

    /** onSuccess */
    public abstract void b(h responseInfo);

    /** onFailure */
    public abstract void a(b_2 error);

    public void onCancelled() {
    }

    public Object getTag() {
        return userTag;
    }

    public void setTag(Object userTag) {
        this.userTag = userTag;
    }
}
