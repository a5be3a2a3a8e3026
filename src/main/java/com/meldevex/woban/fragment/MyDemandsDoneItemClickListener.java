/*
 * Opens DemandDetailActivity for a tapped done demand, passing demandId and identity 10 under the
 * new-task flag. The lookup always uses list entry i - 1, so position 1 opens the demand at index
 * 0.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.activity.DemandDetailActivity;
import com.meldevex.woban.model.Demand;

final class MyDemandsDoneItemClickListener
    implements AdapterView.OnItemClickListener
{
    final MyDemandsDoneFragment myDemandsDoneFragment;

    MyDemandsDoneItemClickListener(MyDemandsDoneFragment mydemandsdonefragment1)
    {
        myDemandsDoneFragment = mydemandsdonefragment1;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(myDemandsDoneFragment.activity, DemandDetailActivity.class);
        intent.addFlags(0x10000000);
        intent.putExtra("demandId", ((Demand)myDemandsDoneFragment.list.get(i - 1)).demandId);
        intent.putExtra("identity", 10);
        myDemandsDoneFragment.startActivity(intent);
    }
}
