/*
 * Handles the reply to deleting one entry from MyDemandUndoneFragment's list. The request tag, an
 * Integer, is the index of the entry to remove. Without a non-negative Integer tag, the reply is
 * ignored once the loader is hidden. Run number "1" removes the entry, refreshes the adapter, and
 * shows the empty message when nothing is left. Run number "5" reloads the whole list and shows
 * the del_demand_executed toast. Other codes and parse errors show the delete-failed toast.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class MyDemandUndoneDeleteCallback extends RequestCallback
{
    final MyDemandUndoneFragment myDemandUndoneFragment;

    public MyDemandUndoneDeleteCallback(MyDemandUndoneFragment mydemandundonefragment1, Context context, String s)
    {
        super(context, s);
        myDemandUndoneFragment = mydemandundonefragment1;
    }

    @Override
    public final void onFailure()
    {
        myDemandUndoneFragment.loadingView.hide();
        // Toasts are shown on the activity while their strings are looked up through the
        // fragment's context.
        ToastUtils.showToast(myDemandUndoneFragment.activity, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.MyDemandUndoneFragment_del_demand_fail), Toast.LENGTH_SHORT);
    }

    @Override
    public final void onRelogin()
    {
        // A relogin only hides the loader; no toast is shown.
        myDemandUndoneFragment.loadingView.hide();
    }

    @Override
    public final void onResult(com.lidroid.xutils.http.ResponseInfo responseinfo)
    {
        myDemandUndoneFragment.loadingView.hide();
        String result = (String)responseinfo.result;
        // -1 marks a missing or non-Integer tag, and the i >= 0 check below then skips all
        // handling.
        int i = -1;
        if (getTag() != null && (getTag() instanceof Integer))
            i = ((Integer)getTag()).intValue();
        if (i >= 0)
            try
            {
                // The run number is read straight from query.run_number. A missing "query" object
                // makes optString throw, which lands in the catch and shows the fail toast.
                String s = (new JSONObject(result)).optJSONObject("query").optString("run_number");
                if (s.equals("1"))
                {
                    // remove(int) drops by position, so tag 2 removes the third entry.
                    myDemandUndoneFragment.list.remove(i);
                    ToastUtils.showToast(myDemandUndoneFragment.activity, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.MyDemandUndoneFragment_del_demand_success), Toast.LENGTH_SHORT);
                    myDemandUndoneFragment.adapter.setItems(myDemandUndoneFragment.list);
                    // An empty list after removal shows the no-unfinished-demand state with the
                    // retry listener.
                    if (myDemandUndoneFragment.list.size() == 0)
                        myDemandUndoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.com_no_unfinished_demand), myDemandUndoneFragment.retryListener);
                    com.c.a.b_2.a(myDemandUndoneFragment.context, "cancellations");
                } else
                if (s.equals("5"))
                {
                    // Run number "5" refetches the full list instead of editing it locally.
                    myDemandUndoneFragment.reload();
                    ToastUtils.showToast(myDemandUndoneFragment.activity, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.MyDemandUndoneFragment_del_demand_executed), Toast.LENGTH_SHORT);
                } else
                {
                    ToastUtils.showToast(myDemandUndoneFragment.activity, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.MyDemandUndoneFragment_del_demand_fail), Toast.LENGTH_SHORT);
                }
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
                ToastUtils.showToast(myDemandUndoneFragment.activity, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.MyDemandUndoneFragment_del_demand_fail), Toast.LENGTH_SHORT);
            }
    }
}
