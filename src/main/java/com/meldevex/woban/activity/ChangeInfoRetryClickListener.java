/*
 * Click handler for the retry button shown after a failed profile save; it calls updateUser on the
 * activity reached through the save callback.
 */
package com.meldevex.woban.activity;

import android.view.View;

final class ChangeInfoRetryClickListener implements View.OnClickListener {
    final ChangeInfoSaveCallback owner;

    ChangeInfoRetryClickListener(final ChangeInfoSaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.activity.updateUser();
    }
}
