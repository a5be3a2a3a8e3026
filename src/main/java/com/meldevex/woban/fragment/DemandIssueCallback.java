/*
 * Handles the server reply to a demand submission made from MyDemandsDoneFragment. Every outcome
 * first hides the fragment's loading view. A failure shows the issue-fail toast, and a relogin
 * only hides the loader. A reply counts as a success only when its parsed run number is "1" and it
 * carries a non-empty demand.demand_id. On success a toast appears and MainActivity opens with
 * that id. Any other reply, including a null body or one whose id cannot be read, ends in the same
 * fail toast.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONObject;

final class DemandIssueCallback extends RequestCallback
{
    final MyDemandsDoneFragment myDemandsDoneFragment;

    public DemandIssueCallback(MyDemandsDoneFragment mydemandsdonefragment1, Context context, String s)
    {
        super(context, s);
        myDemandsDoneFragment = mydemandsdonefragment1;
    }

    @Override
    public final void onFailure()
    {
        myDemandsDoneFragment.loadingView.hide();
        ToastUtils.showToast(myDemandsDoneFragment.context, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.com_issue_fail), Toast.LENGTH_SHORT);
    }

    @Override
    public final void onRelogin()
    {
        myDemandsDoneFragment.loadingView.hide();
    }

    @Override
    public final void onResult(com.lidroid.xutils.http.ResponseInfo responseinfo)
    {
        // The loader is hidden before any parsing, so no branch below can leave it spinning.
        myDemandsDoneFragment.loadingView.hide();
        String result = (String)responseinfo.result;
        if (result != null)
        {
            QueryResult queryresult = QueryResult.parse(result);
            String s = null;
            try
            {
                // If "demand" is absent, optJSONObject returns null and optString throws. The
                // catch below swallows that, so s stays null and the fail branch runs.
                s = (new JSONObject(result)).optJSONObject("demand").optString("demand_id");
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
            if (queryresult.runNumber.equals("1") && !TextUtils.isEmpty(s))
            {
                ToastUtils.showToast(myDemandsDoneFragment.context, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.com_issue_success), Toast.LENGTH_SHORT);
                Intent intent = new Intent(myDemandsDoneFragment.context, MainActivity.class);
                // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, the same flag the other listeners
                // add by name.
                intent.addFlags(0x10000000);
                intent.putExtra("page", 1);
                intent.putExtra("demand_id", s);
                intent.putExtra("second_page", 0);
                myDemandsDoneFragment.startActivity(intent);
                com.c.a.b_2.a(myDemandsDoneFragment.context, "requirements");
            } else
            {
                ToastUtils.showToast(myDemandsDoneFragment.context, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.com_issue_fail), Toast.LENGTH_SHORT);
            }
            return;
        } else
        {
            ToastUtils.showToast(myDemandsDoneFragment.context, ResourceUtils.getString(myDemandsDoneFragment.context, R.string.com_issue_fail), Toast.LENGTH_SHORT);
            return;
        }
    }
}
