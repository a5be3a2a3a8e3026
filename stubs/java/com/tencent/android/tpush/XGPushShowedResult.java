package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's shown-notification result (push is a service not rebuilt here).
 */
public class XGPushShowedResult {
    private final String title;
    private final String content;

    XGPushShowedResult(String title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "title=" + title + ", content=" + content;
    }
}
