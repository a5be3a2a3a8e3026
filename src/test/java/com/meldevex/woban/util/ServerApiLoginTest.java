/*
 * Checks that ServerApi.login, called while Robolectric reports no active network, returns NO_NET
 * and starts an activity showing the net-unavailable message. The test clears the shadow
 * ConnectivityManager's active network, calls login with a callback that does nothing, then takes
 * the started intent from the shadow application and builds NetErrorDialogActivity from it to read
 * tvContent.
 */
package com.meldevex.woban.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;
import com.meldevex.woban.R;
import com.meldevex.woban.activity.NetErrorDialogActivity;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerApiLoginTest {

    @Test
    public void withoutNetworkTheNetErrorDialogOpens() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the device look offline to the login call.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The callback bodies stay empty because only the returned state and the started activity
        // are checked.
        RequestState state = ServerApi.login(app, "13900000003", "E1DB6F0379E148A24BE84916D1457BD0",
                new RequestCallback(app, "login_offline", false) {
                    @Override
                    public void onResult(ResponseInfo info) {
                    }

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onRelogin() {
                    }
                });

        assertEquals(RequestState.NO_NET, state);
        // Returns null if nothing was started, which the next assertion catches.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        // setup() runs create, start and resume, so the layout exists before findViewById.
        NetErrorDialogActivity dialog = Robolectric.buildActivity(NetErrorDialogActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.com_error_net_unenable),
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
    }
}
