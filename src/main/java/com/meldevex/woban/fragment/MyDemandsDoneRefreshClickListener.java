/*
 * Click handler whose only action is MyDemandsDoneFragment.reload(); the clicked view is not
 * consulted.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class MyDemandsDoneRefreshClickListener
    implements View.OnClickListener
{
    final MyDemandsDoneFragment myDemandsDoneFragment;

    MyDemandsDoneRefreshClickListener(MyDemandsDoneFragment mydemandsdonefragment1)
    {
        myDemandsDoneFragment = mydemandsdonefragment1;
    }

    @Override
    public final void onClick(View view)
    {
        myDemandsDoneFragment.reload();
    }
}
