/*
 * Click handler whose only action is MyDemandFragment.selectDoneTab(); which view was clicked is
 * never consulted.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class MyDemandDoneTabClickListener
    implements View.OnClickListener
{
    final MyDemandFragment myDemandFragment;

    MyDemandDoneTabClickListener(MyDemandFragment mydemandfragment1)
    {
        myDemandFragment = mydemandfragment1;
    }

    @Override
    public final void onClick(View view)
    {
        myDemandFragment.selectDoneTab();
    }
}
