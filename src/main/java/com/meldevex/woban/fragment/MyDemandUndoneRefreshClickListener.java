/*
 * Click handler whose only action is MyDemandUndoneFragment.reload(); the clicked view is not
 * consulted.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class MyDemandUndoneRefreshClickListener
    implements View.OnClickListener
{
    final MyDemandUndoneFragment myDemandUndoneFragment;

    MyDemandUndoneRefreshClickListener(MyDemandUndoneFragment mydemandundonefragment1)
    {
        myDemandUndoneFragment = mydemandundonefragment1;
    }

    @Override
    public final void onClick(View view)
    {
        myDemandUndoneFragment.reload();
    }
}
