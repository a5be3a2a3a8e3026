package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the XG push SDK's settings (push is a service not rebuilt here). The debug
 * switch changes nothing.
 */
public final class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
    }
}
