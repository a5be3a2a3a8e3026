/*
 * Runs on the UI thread after the list callback has filled services. It updates the host's left
 * button text, then builds a new OwnServiceAdapter over that list and attaches it.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.activity.ApplyMyServiceActivity;

final class OwnServiceListRunnable implements Runnable {

    final OwnServiceListCallback owner;
    OwnServiceListRunnable(OwnServiceListCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        ((ApplyMyServiceActivity)owner.owner.getActivity()).updateLeftButtonText();

        owner.owner.adapter = new OwnServiceAdapter(owner.owner, owner.owner.context, owner.owner.services);
        owner.owner.listView.setAdapter(owner.owner.adapter);
    }
}
