package com.meldevex.woban.fragment;

import com.meldevex.woban.util.StepCounter;

final class MessageRefreshListener
    implements com.handmark.pulltorefresh.library.m
{
    final MessageFragment messageFragment;

    MessageRefreshListener(MessageFragment messageFragment1)
    {
        messageFragment = messageFragment1;
    }

    /**
     * Reloads from the offset returned by StepCounter.reset().
     */
    @Override
    public final void a()
    {
        messageFragment.loadList(StepCounter.stepSize, StepCounter.reset(), false);
    }

    /**
     * Loads the next page from the current list size. The step counter advances only when a list
     * exists; with no list, loading starts at 0.
     */
    @Override
    public final void b()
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
