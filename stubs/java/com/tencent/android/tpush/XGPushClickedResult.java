package com.tencent.android.tpush;

/**
 * Stand-in for the XG push SDK's notification-clicked result (push is a service not rebuilt
 * here). Action type 0 is opened, 2 is cleared.
 */
public class XGPushClickedResult {
    private final long actionType;

    XGPushClickedResult(long actionType) {
        this.actionType = actionType;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "actionType=" + actionType;
    }
}
