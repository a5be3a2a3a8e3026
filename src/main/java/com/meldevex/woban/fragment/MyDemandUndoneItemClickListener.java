/*
 * Opens DemandDetailActivity for a tapped undone demand. Position 0 is ignored, and position i
 * maps to list entry i - 1, so position 3 opens the demand at index 2. The demand's id is sent as
 * demandId along with identity 10, under the new-task flag.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldevex.woban.activity.DemandDetailActivity;
import com.meldevex.woban.model.Demand;

final class MyDemandUndoneItemClickListener
    implements AdapterView.OnItemClickListener
{
    final MyDemandUndoneFragment myDemandUndoneFragment;

    MyDemandUndoneItemClickListener(MyDemandUndoneFragment mydemandundonefragment1)
    {
        myDemandUndoneFragment = mydemandundonefragment1;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (i != 0)
        {
            Intent intent = new Intent(myDemandUndoneFragment.activity, DemandDetailActivity.class);
            intent.addFlags(0x10000000);
            intent.putExtra("demandId", ((Demand)myDemandUndoneFragment.list.get(i - 1)).demandId);
            intent.putExtra("identity", 10);
            myDemandUndoneFragment.startActivity(intent);
        }
    }
}
