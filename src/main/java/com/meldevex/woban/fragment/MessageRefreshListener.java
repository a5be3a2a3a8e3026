/*
 * Pull-to-refresh handler for MessageFragment. Pull-down restarts from StepCounter.reset().
 * Pull-up advances StepCounter and requests the page starting at the current list size, so 20
 * loaded chats ask for offset 20. With no list yet, the step is not advanced and offset 0 is used.
 * Both pass false as the third flag.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.util.StepCounter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class MessageRefreshListener
    implements PullToRefreshBase.OnRefreshListener2
{
    final MessageFragment messageFragment;

    MessageRefreshListener(MessageFragment messageFragment1)
    {
        messageFragment = messageFragment1;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        messageFragment.loadList(StepCounter.stepSize, StepCounter.reset(), false);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        int i = 0;
        if (messageFragment.list != null)
        {
            StepCounter.addStep();
            i = messageFragment.list.size();
        }
        messageFragment.loadList(StepCounter.stepSize, i, false);
    }
}
