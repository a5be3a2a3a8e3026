/*
 * Opens UserCenterActivity from MyDemandFragment with the String extra identity set to
 * "MainActivity", whereas the detail screens pass the integer 10. The intent is stored in the
 * fragment's shared intent field, replacing any earlier one, before startActivity.
 */
package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.UserCenterActivity;

final class MyDemandUserCenterClickListener
    implements View.OnClickListener
{
    final MyDemandFragment myDemandFragment;

    MyDemandUserCenterClickListener(MyDemandFragment mydemandfragment1)
    {
        myDemandFragment = mydemandfragment1;
    }

    @Override
    public final void onClick(View view)
    {
        myDemandFragment.intent = new Intent(myDemandFragment.context, UserCenterActivity.class);
        myDemandFragment.intent.putExtra("identity", "MainActivity");
        myDemandFragment.startActivity(myDemandFragment.intent);
    }
}
