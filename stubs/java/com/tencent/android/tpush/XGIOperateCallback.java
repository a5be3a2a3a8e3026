package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's operation callback (push is a service not rebuilt here).
 */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
