package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK's web page share object (WeChat is a service not rebuilt here).
 */
public class WXWebpageObject {
    public String webpageUrl;
}
