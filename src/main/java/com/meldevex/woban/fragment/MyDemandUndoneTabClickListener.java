/*
 * Click handler whose only action is MyDemandFragment.selectUndoneTab(); which view was clicked is
 * never consulted.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class MyDemandUndoneTabClickListener
    implements View.OnClickListener
{
    final MyDemandFragment myDemandFragment;

    MyDemandUndoneTabClickListener(MyDemandFragment mydemandfragment1)
    {
        myDemandFragment = mydemandfragment1;
    }

    @Override
    public final void onClick(View view)
    {
        myDemandFragment.selectUndoneTab();
    }
}
