/*
 * Posted work that reloads MessageFragment's list, passing the result of StepCounter.reset() where
 * a pull-up passes the current list size.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.util.StepCounter;

final class MessageFragmentLoadRunnable implements Runnable
{
    final MessageFragment messageFragment;

    MessageFragmentLoadRunnable(MessageFragment messageFragment1)
    {
        messageFragment = messageFragment1;
    }

    @Override
    public final void run()
    {
        messageFragment.loadList(StepCounter.stepSize, StepCounter.reset(), true);
    }

}
