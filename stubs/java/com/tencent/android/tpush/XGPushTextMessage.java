package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's text message (push is a service not rebuilt here): what a
 * TEXT_MESSAGE broadcast carried, see XGPushBaseReceiver.
 */
public class XGPushTextMessage {
    private final String title;
    private final String content;
    private final String customContent;

    XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "title=" + title + ", content=" + content + ", customContent=" + customContent;
    }
}
