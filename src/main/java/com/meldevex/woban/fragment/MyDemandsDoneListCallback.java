/*
 * Handles list replies for MyDemandsDoneFragment. A Boolean request tag marks a replacing load
 * (true) versus an appended page (false). Run number "1" parses each entry under mydemand.item
 * with the filedownurl endpoint. A replacing load swaps the list and scrolls to the top; a page
 * load appends. Run number "3" gives an empty state with retry, or a no-more-data toast when
 * paging. Failure, relogin, unknown codes and parse errors share a fallback that acts only on
 * replacing loads. onRefreshComplete ends every callback.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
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

final class MyDemandsDoneListCallback extends RequestCallback
{
    final MyDemandsDoneFragment myDemandsDoneFragment;

    public MyDemandsDoneListCallback(MyDemandsDoneFragment mydemandsdonefragment1, Context context, String s)
    {
        super(context, s);
        myDemandsDoneFragment = mydemandsdonefragment1;
    }

    /**
     * Failure changes the view only on a replacing load. A non-empty list just hides the loader;
     * otherwise the retry empty state shows. listView.onRefreshComplete() runs either way.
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
            if (myDemandsDoneFragment.list != null && myDemandsDoneFragment.list.size() != 0)
            {
                myDemandsDoneFragment.loadingView.hide();
            } else
            {
                myDemandsDoneFragment.adapter.setItems(myDemandsDoneFragment.list);
                myDemandsDoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.com_error_info_net_again), myDemandsDoneFragment.retryListener);
            }
        myDemandsDoneFragment.listView.onRefreshComplete();
    }

    /**
     * Relogin repeats onFailure: it touches the view only when the tag is Boolean true, and always
     * stops the indicator.
     */
    @Override
    public final void onRelogin()
    {
        boolean flag;
        if (getTag() != null && getTag() instanceof Boolean)
            flag = ((Boolean)getTag()).booleanValue();
        else
            flag = false;
        if (flag)
            if (myDemandsDoneFragment.list != null && myDemandsDoneFragment.list.size() != 0)
            {
                myDemandsDoneFragment.loadingView.hide();
            } else
            {
                myDemandsDoneFragment.adapter.setItems(myDemandsDoneFragment.list);
                myDemandsDoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.com_error_info_net_again), myDemandsDoneFragment.retryListener);
            }
        myDemandsDoneFragment.listView.onRefreshComplete();
    }

    @Override
    public final void onResult(com.lidroid.xutils.http.ResponseInfo responseinfo)
    {
        myDemandsDoneFragment.loadingView.hide();
        // A missing or non-Boolean tag leaves flag false, so the reply is treated as an appended
        // page.
        boolean flag = false;
        if (getTag() != null && (getTag() instanceof Boolean))
            flag = ((Boolean)getTag()).booleanValue();
        String result = (String)responseinfo.result;
        try
        {
            Object obj = new JSONObject(result);
            // A reply without a query object throws here and drops into the catch fallback.
            String s = ((JSONObject) (obj)).optJSONObject("query").optString("run_number");
            if (s.equals("1"))
            {
                JSONArray jsonarray = ((JSONObject) (obj)).optJSONObject("mydemand").optJSONArray("item");
                // obj now holds the new batch instead of the parsed reply.
                obj = new ArrayList();
                // getInstance receives the context, and its result is discarded, before the static
                // loadApiEndpoints call supplies filedownurl to Demand.parse.
                ApiPreferences.getInstance(myDemandsDoneFragment.context);
                String s1 = ApiPreferences.loadApiEndpoints().filedownurl;
                // A missing item array leaves jsonarray null, so this loop throws into the catch
                // fallback; otherwise each entry is parsed in order.
                for (int i = 0; i < jsonarray.length(); i++)
                {
                    Demand demand = Demand.parse(jsonarray.getString(i), s1);
                    ((ArrayList) (obj)).add(demand);
                }

                // With 10 rows shown and a 10-row page, an appended load leaves 20 rows. A
                // replacing load leaves exactly the 10 new ones.
                if (flag)
                {
                    myDemandsDoneFragment.list = ((ArrayList) (obj));
                    myDemandsDoneFragment.adapter.setItems(myDemandsDoneFragment.list);
                    // Only a replacing load jumps the list back to position 0; appended pages keep
                    // the scroll position.
                    myDemandsDoneFragment.listView.setSelection(0);
                } else
                {
                    myDemandsDoneFragment.list.addAll(((java.util.Collection) (obj)));
                    myDemandsDoneFragment.adapter.setItems(myDemandsDoneFragment.list);
                }
                myDemandsDoneFragment.loadingView.hide();
            } else
            if (s.equals("3"))
            {
                // Unlike the undone list, an empty replacing load shows the no-done-demand error
                // with the retry listener rather than a plain message.
                if (flag)
                {
                    myDemandsDoneFragment.list = new ArrayList();
                    myDemandsDoneFragment.adapter.setItems(myDemandsDoneFragment.list);
                    myDemandsDoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.MyDemandsDoneFragment_no_done_demand), myDemandsDoneFragment.retryListener);
                } else
                {
                    ToastUtils.showToast(myDemandsDoneFragment.activity, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.com_noMoreData), Toast.LENGTH_SHORT);
                }
            } else
            {
                // Unknown run numbers change the view only on a replacing load, keeping existing
                // rows or else showing the retry error.
                if (flag)
                    if (myDemandsDoneFragment.list != null && myDemandsDoneFragment.list.size() != 0)
                    {
                        myDemandsDoneFragment.loadingView.hide();
                    } else
                    {
                        myDemandsDoneFragment.adapter.setItems(myDemandsDoneFragment.list);
                        myDemandsDoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.com_error_info_net_again), myDemandsDoneFragment.retryListener);
                    }
            }
        }
        catch (Exception exception)
        {
            // A parse error is handled like an unknown run number.
            exception.printStackTrace();
            if (flag)
                if (myDemandsDoneFragment.list != null && myDemandsDoneFragment.list.size() != 0)
                {
                    myDemandsDoneFragment.loadingView.hide();
                } else
                {
                    myDemandsDoneFragment.adapter.setItems(myDemandsDoneFragment.list);
                    myDemandsDoneFragment.loadingView.showError(R.drawable.ic_no_data, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.com_error_info_net_again), myDemandsDoneFragment.retryListener);
                }
        }
        // listView.onRefreshComplete() runs after every success and parse error.
        myDemandsDoneFragment.listView.onRefreshComplete();
    }
}
