/*
 * Index-change listener for MyDemandFragment; onIndexChanged has an empty body, so index changes
 * cause no action here.
 */
package com.meldevex.woban.fragment;

final class MyDemandTabListener
    implements IndexListener
{
    final MyDemandFragment myDemandFragment;

    MyDemandTabListener(MyDemandFragment mydemandfragment1)
    {
        myDemandFragment = mydemandfragment1;
    }

    @Override
    public final void onIndexChanged(int i)
    {
    }
}
