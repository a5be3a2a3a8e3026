/*
 * Keeps one process-wide record of live activities so they can all be closed together. Callers
 * push an activity when it starts and remove it when it ends; finishAll finishes whatever is still
 * held. Every method locks the single instance, and the first push creates the stack.
 */
package com.meldevex.woban.util;

import android.app.Activity;

import java.util.Stack;

public final class ActivityStack {

    private static ActivityStack instance = new ActivityStack();
    private static Stack activities;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public final synchronized void remove(Activity activity) {
        if (activity != null)
            activities.remove(activity);
    }

    public final synchronized void push(Activity activity) {
        if (activities == null)
            activities = new Stack();
        if (!activities.contains(activity))
            activities.add(activity);
    }

    public final synchronized void finishAll() {
        if (activities != null) {
            // Pops from the top, so the most recently pushed activity is finished first and the
            // stack ends empty.
            for (int i = activities.size(); i > 0; --i) {
                Activity activity = (Activity) activities.pop();
                if (activity != null)
                    activity.finish();
            }

        }
    }

    public final synchronized int size() {
        if (activities != null)
            return activities.size();
        return 0;
    }
}
