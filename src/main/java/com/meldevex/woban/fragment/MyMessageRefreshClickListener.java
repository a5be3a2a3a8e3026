/*
 * Click handler whose only action is MyMessageFragment.reload(); the clicked view is never
 * consulted.
 */
package com.meldevex.woban.fragment;

import android.view.View;

final class MyMessageRefreshClickListener
    implements View.OnClickListener
{
    final MyMessageFragment myMessageFragment;

    MyMessageRefreshClickListener(MyMessageFragment mymessagefragment1)
    {
        myMessageFragment = mymessagefragment1;
    }

    @Override
    public final void onClick(View view)
    {
        myMessageFragment.reload();
    }
}
