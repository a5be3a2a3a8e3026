/*
 * Applies the server's reply to a message list request to the owning message fragment. The Boolean
 * request tag marks a refresh, which refills the list, or a load-more, which appends to it.
 * run_number in the query object picks success, no-data or error handling. Failure and relogin
 * share updateEmptyState, and every path ends with onRefreshComplete.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.Message2;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;

import org.json.JSONObject;

final class MessageResponseHandler extends RequestCallback {
    final MyMessageFragment fragment;
    public MessageResponseHandler(MyMessageFragment fragment, Context context, String requestKey) {
        super(context, requestKey);
        this.fragment = fragment;
    }

    @Override
    public final void onResult(ResponseInfo responseInfo) {
        fragment.loadingView.hide();
        boolean isRefresh = isRefresh();
        JSONObject jsonObject;
        String run_number = null;
        String jsonString = (String)responseInfo.result;
        try {
            jsonObject = new JSONObject(jsonString);
            // jsonObject is reused for the query object; a reply without one leaves it null, so
            // optString throws into the catch.
            jsonObject = jsonObject.optJSONObject("query");
            run_number = jsonObject.optString("run_number");
            if ("1".equals(run_number)) {
                // The whole reply string, not only the query object, is parsed into items.
                ArrayList list = Message2.parseList(Message2.parseItem(jsonString));
                if (isRefresh) {
                    // A refresh clears and refills the fragment's own list instance instead of
                    // replacing it, so that list must already exist.
                    this.fragment.list.clear();
                    this.fragment.list.addAll(list);
                    this.fragment.adapter.setItems(this.fragment.list);
                } else {
                    this.fragment.list.addAll(list);
                    this.fragment.adapter.setItems(this.fragment.list);
                }
                fragment.loadingView.hide();
            } else if (run_number.equals("3")) {
                // On a refresh, "3" shows the empty-messages view with retry but leaves old rows
                // in the list; on a load-more it only shows a toast.
                if (isRefresh) {
                    fragment.loadingView.showError(R.drawable.ic_no_message, ResourceUtils.getString(fragment.context, R.string.MyMessageFragment_no_data), fragment.clickListener);
                } else {
                    ToastUtils.showToast(fragment.context, ResourceUtils.getString(fragment.context, R.string.com_noMoreData), Toast.LENGTH_SHORT);
                }
            } else {
                // Other codes show the retry error on a refresh even when rows are already shown;
                // a load-more changes nothing.
                if (isRefresh) {
                    fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again), fragment.clickListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the branches above, a parse error shows the retry error in both modes, even
            // over existing rows.
            fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again), fragment.clickListener);
        }
        fragment.listView.onRefreshComplete();
    }

    @Override
    public final void onFailure() {
        updateEmptyState();
    }

    @Override
    public final void onRelogin()
    {
        updateEmptyState();
    }

    /**
     * Null or non-Boolean tags count as a load-more.
     */
    private boolean isRefresh() {
        return ((getTag() != null) && ((getTag() instanceof Boolean))) ? ((Boolean)getTag()).booleanValue() : false;
    }

    /**
     * On a refresh, an empty or null list shows the retry error and a non-empty list is kept.
     * Load-more only runs the final listView.onRefreshComplete().
     */
    private void updateEmptyState() {
        if (isRefresh()) {
            if ((this.fragment.list == null) || (this.fragment.list.size() == 0)) {
                fragment.adapter.setItems(fragment.list);
                fragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(fragment.context, R.string.com_error_info_net_again), fragment.clickListener);
            } else {
                fragment.loadingView.hide();
            }
        }
        fragment.listView.onRefreshComplete();
    }
}
