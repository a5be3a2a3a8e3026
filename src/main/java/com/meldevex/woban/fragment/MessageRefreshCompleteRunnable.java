package com.meldevex.woban.fragment;

/**
 * Wraps the list view's onRefreshComplete() call so it can be posted as a Runnable.
 */
final class MessageRefreshCompleteRunnable
    implements Runnable
{
    final MessageFragment messageFragment;

    MessageRefreshCompleteRunnable(MessageFragment messageFragment1)
    {
        messageFragment = messageFragment1;
    }

    @Override
    public final void run()
    {
        messageFragment.listView.onRefreshComplete();
    }
}
