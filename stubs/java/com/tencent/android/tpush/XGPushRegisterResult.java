package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's registration result (push is a service not rebuilt here).
 */
public class XGPushRegisterResult {
    private final String token;

    XGPushRegisterResult(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "token=" + token;
    }
}
