/*
 * Handles the server reply to a cancel-follow request from MyAttentionActivity: on success it
 * removes the matching row from dataList and refreshes the adapter, otherwise it shows the
 * network-error toast. The row index comes from the callback's tag; if the tag is not an Integer,
 * index 0 is used.
 */
package com.meldevex.woban.activity;

import android.content.Context;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

/**
 * 取消关注请求结果回调
 */
final class CancelAttentionCallback extends RequestCallback {

	final MyAttentionActivity activity;
    public CancelAttentionCallback(MyAttentionActivity activity1, Context context, String className) { 
        super(context, className);
        activity = activity1;
    }

    @Override
    public final void onResult(com.lidroid.xutils.http.ResponseInfo responseInfo) {
        int position = 0;
        if(getTag() != null && getTag() instanceof Integer) {
            position = (Integer) getTag();
        }
        
        String resultMsg = (String) responseInfo.result;
        
        try {
            new StringBuilder("取消关注:").append(resultMsg);
            JSONObject jsonObject = new JSONObject(resultMsg);
            JSONObject queryJsonObject = jsonObject.optJSONObject("query");
            // A reply without a query object makes optJSONObject return null, so optString throws
            // and the catch below shows the same error toast.
            String operateResult = queryJsonObject.optString("run_number");
            // run_number = 1成功，否则取消关注失败
            if (operateResult.equals("1")) {
                // Removes by index, so the tag must still match the row's current place in
                // dataList when the reply arrives.
                this.activity.dataList.remove(position);
                this.activity.adapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShortToast(this.activity.activityInstance
                		, ResourceUtils.getString(activity.context, R.string.com_error_info_net_error));
            }
        } catch (Exception e) {
            ToastUtils.showShortToast(this.activity.activityInstance
            		, ResourceUtils.getString(activity.context, R.string.com_error_info_net_error));
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
    }

@Override
public final void onRelogin() {
}
}
