package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat SDK's factory (WeChat is a service not rebuilt here). The handle it makes
 * stands for an installed WeChat that can share to the timeline: sendReq keeps the request in
 * lastReq and answers that it was sent.
 */
public final class WXAPIFactory {
    /** The last request sent through any handle, or null. */
    public static SendMessageToWX.Req lastReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(SendMessageToWX.Req req) {
                lastReq = req;
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                // the first API level that shares to the timeline
                return 0x21020001;
            }
        };
    }
}
