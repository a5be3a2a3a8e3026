/*
 * Handles list replies for MyDemandUndoneFragment. A Boolean request tag chooses between a
 * replacing load (true) and an appended page (false); any other tag counts as false. Run number
 * "1" turns each entry under mydemand.item into a Demand, passing Demand.parse the filedownurl
 * endpoint. It then replaces or extends the list and hands it to the adapter. Run number "3" means
 * no rows. Failure, relogin, unknown codes and parse errors share one fallback, which changes the
 * view only on a replacing load. Every callback ends with listView.onRefreshComplete.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.model.Demand;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ApiPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class MyDemandUndoneListCallback extends RequestCallback
{
    final MyDemandUndoneFragment myDemandUndoneFragment;

    public MyDemandUndoneListCallback(MyDemandUndoneFragment mydemandundonefragment1, Context context, String s)
    {
        super(context, s);
        myDemandUndoneFragment = mydemandundonefragment1;
    }

    /**
     * Failure always stops the list indicator, but changes the loading view only on a replacing
     * load. A non-empty list just hides the loader;
     * otherwise the retry empty state shows.
     */
    @Override
    public final void onFailure()
    {
        boolean flag;
        if (getTag() != null && getTag() instanceof Boolean)
            flag = ((Boolean)getTag()).booleanValue();
        else
            flag = false;
        if (flag)
            if (myDemandUndoneFragment.list != null && myDemandUndoneFragment.list.size() != 0)
            {
                myDemandUndoneFragment.loadingView.hide();
            } else
            {
                myDemandUndoneFragment.adapter.setItems(myDemandUndoneFragment.list);
                myDemandUndoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.com_error_info_net_again), myDemandUndoneFragment.retryListener);
            }
        myDemandUndoneFragment.listView.onRefreshComplete();
    }

    @Override
    public final void onRelogin()
    {
        // Relogin runs the same steps as onFailure: the fallback applies only on a replacing load,
        // and the indicator is stopped either way.
        boolean flag;
        if (getTag() != null && getTag() instanceof Boolean)
            flag = ((Boolean)getTag()).booleanValue();
        else
            flag = false;
        if (flag)
            if (myDemandUndoneFragment.list != null && myDemandUndoneFragment.list.size() != 0)
            {
                myDemandUndoneFragment.loadingView.hide();
            } else
            {
                myDemandUndoneFragment.adapter.setItems(myDemandUndoneFragment.list);
                myDemandUndoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.com_error_info_net_again), myDemandUndoneFragment.retryListener);
            }
        myDemandUndoneFragment.listView.onRefreshComplete();
    }

    @Override
    public final void onResult(com.lidroid.xutils.http.ResponseInfo responseinfo)
    {
        // The loader is hidden first; the branches below may bring it back as a message or retry
        // error.
        myDemandUndoneFragment.loadingView.hide();
        // Without a Boolean tag, the reply is handled as an appended page.
        boolean flag = false;
        if (getTag() != null && (getTag() instanceof Boolean))
            flag = ((Boolean)getTag()).booleanValue();
        String result = (String)responseinfo.result;
        try
        {
            Object obj = new JSONObject(result);
            // A missing query object throws here and takes the catch fallback. "1" carries rows
            // and "3" means none. Any other code acts only on a replacing load, keeping rows that
            // exist or else showing the retry error.
            String s = ((JSONObject) (obj)).optJSONObject("query").optString("run_number");
            if (s.equals("1"))
            {
                JSONArray jsonarray = ((JSONObject) (obj)).optJSONObject("mydemand").optJSONArray("item");
                // obj is reused: it held the parsed reply and now collects this batch of demands.
                obj = new ArrayList();
                // getInstance is called with the context, and its result is discarded, right
                // before the static loadApiEndpoints call reads filedownurl.
                ApiPreferences.getInstance(myDemandUndoneFragment.context);
                String s1 = ApiPreferences.loadApiEndpoints().filedownurl;
                // Entries are read by index as strings. A missing item array leaves jsonarray
                // null, and the loop then throws into the catch fallback.
                for (int i = 0; i < jsonarray.length(); i++)
                {
                    Demand demand = Demand.parse(jsonarray.getString(i), s1);
                    // Every parsed demand is added to the batch, whatever its demandStatus.
                    if (!TextUtils.isEmpty(demand.demandStatus) && !demand.demandStatus.equals("5") && !demand.demandStatus.equals("6") && demand.demandStatus.equals("7"));
                    ((ArrayList) (obj)).add(demand);
                }

                // A replacing load swaps in the new batch. A page load appends it, so 10 shown
                // rows plus a 10-row page gives 20.
                if (flag)
                {
                    myDemandUndoneFragment.list = ((java.util.List) (obj));
                    myDemandUndoneFragment.adapter.setItems(myDemandUndoneFragment.list);
                } else
                {
                    myDemandUndoneFragment.list.addAll(((java.util.Collection) (obj)));
                    myDemandUndoneFragment.adapter.setItems(myDemandUndoneFragment.list);
                }
                myDemandUndoneFragment.loadingView.hide();
            } else
            if (s.equals("3"))
            {
                // On a replacing load the list is reset to an empty ArrayList and a plain message
                // is shown, with no retry button. On a page load only a no-more-data toast
                // appears, and the rows stay.
                if (flag)
                {
                    myDemandUndoneFragment.list = new ArrayList();
                    myDemandUndoneFragment.adapter.setItems(myDemandUndoneFragment.list);
                    myDemandUndoneFragment.loadingView.showMessage(ResourceUtils.getString(myDemandUndoneFragment.context, R.string.com_no_unfinished_demand));
                } else
                {
                    ToastUtils.showToast(myDemandUndoneFragment.activity, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.com_noMoreData), Toast.LENGTH_SHORT);
                }
            } else
            if (flag)
                if (myDemandUndoneFragment.list != null && myDemandUndoneFragment.list.size() != 0)
                {
                    myDemandUndoneFragment.loadingView.hide();
                } else
                {
                    myDemandUndoneFragment.adapter.setItems(myDemandUndoneFragment.list);
                    myDemandUndoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.com_error_info_net_again), myDemandUndoneFragment.retryListener);
                }
        }
        catch (Exception exception)
        {
            // Any parse error gets the same fallback as an unknown run number.
            exception.printStackTrace();
            if (flag)
                if (myDemandUndoneFragment.list != null && myDemandUndoneFragment.list.size() != 0)
                {
                    myDemandUndoneFragment.loadingView.hide();
                } else
                {
                    myDemandUndoneFragment.adapter.setItems(myDemandUndoneFragment.list);
                    myDemandUndoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandUndoneFragment.context, R.string.com_error_info_net_again), myDemandUndoneFragment.retryListener);
                }
        }
        // listView.onRefreshComplete() runs after success and after parse errors alike.
        myDemandUndoneFragment.listView.onRefreshComplete();
    }
}
