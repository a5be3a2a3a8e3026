package com.meldevex.woban.fragment;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.activity.LoginActivity;

final class WelcomeLoginClickListener implements View.OnClickListener {

    final WelcomeFragment4 owner;
    WelcomeLoginClickListener(WelcomeFragment4 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
    	// saveVersion runs before the login screen starts. Finishing afterwards keeps Back from
    	// returning here.
    	WelcomeFragment4.saveVersion(owner);
        Intent intent = new Intent(owner.context, LoginActivity.class);
        owner.startActivity(intent);
        owner.getActivity().finish();
    }
}
