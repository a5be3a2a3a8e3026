/*
 * Reloads whichever demand page the pager shows. Page 0 casts fragments entry 0 to
 * MyDemandUndoneFragment, and page 1 casts entry 1 to MyDemandsDoneFragment. Any other page does
 * nothing. The casts rely on fragments keeping exactly that order.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class MyDemandAddClickListener
    implements View.OnClickListener
{
    final MyDemandFragment myDemandFragment;

    MyDemandAddClickListener(MyDemandFragment mydemandfragment1)
    {
        myDemandFragment = mydemandfragment1;
    }

    @Override
    public final void onClick(View view)
    {
        if (myDemandFragment.viewPager.getCurrentItem() == 0)
            ((MyDemandUndoneFragment)myDemandFragment.fragments.get(0)).reload();
        else
        if (myDemandFragment.viewPager.getCurrentItem() == 1)
            ((MyDemandsDoneFragment)myDemandFragment.fragments.get(1)).reload();
    }
}
