package com.meldevex.woban.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.lidroid.xutils.c.h;
import com.meldevex.woban.R;
import com.meldevex.woban.activity.NetErrorDialogActivity;
import com.meldevex.woban.model.ApiEndpoints;
import com.meldevex.woban.model.QueryResult;
import com.meldevex.woban.model.UserInfo;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.net.RequestState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ServerApiLoginTest {
    private static final String PASSWORD = "E10ADC3949BA59ABBE56E057F20F883E";

    private Application app;
    private Backend backend;

    /** Records what RequestManager hands back on the main thread. */
    static final class Recorder extends RequestCallback {
        String body;

        Recorder(Context context, String tag) {
            super(context, tag, false);
        }

        @Override
        public void onSuccess(h info) {
            body = (String) info.a;
        }

        @Override
        public void onFailure() {
            body = "failed";
        }

        @Override
        public void onRelogin() {
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = Backend.start();
    }

    private String login(String phone, String password) throws InterruptedException {
        Recorder callback = new Recorder(app, "login_" + phone + password);
        assertEquals(RequestState.NORMAL, ServerApi.login(app, phone, password, callback));
        long deadline = System.currentTimeMillis() + 10000;
        while (callback.body == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return callback.body;
    }

    @Test
    public void loginReachesTheServerAndTheCallbackGetsTheUser() throws Exception {
        String id = backend.accounts.register("13900000001", PASSWORD, "小王");

        String body = login("13900000001", PASSWORD);

        assertEquals("1", QueryResult.parse(body).runNumber);
        UserInfo user = UserInfo.parse(QueryResult.optField(body, "login"));
        assertEquals(id, user.userId);
        assertEquals("小王", user.userNickName);
        assertEquals(backend.accounts.users.get(id).get("user_key"), user.userKey);
        ApiEndpoints endpoints = ApiEndpoints.parse(QueryResult.optField(body, "apilist"));
        assertEquals("http://app.service.example:8002/files/", endpoints.filedownurl);
    }

    @Test
    public void aWrongPasswordIsAnsweredWithRunNumber5() throws Exception {
        backend.accounts.register("13900000002", PASSWORD, "小李");

        assertEquals("5", QueryResult.parse(login("13900000002", "WRONG")).runNumber);
    }

    @Test
    public void withoutNetworkTheNetErrorDialogOpens() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        RequestState state = ServerApi.login(app, "13900000003", PASSWORD, new Recorder(app, "login_offline"));

        assertEquals(RequestState.NO_NET, state);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        NetErrorDialogActivity dialog = Robolectric.buildActivity(NetErrorDialogActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.com_error_net_unenable),
                ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
    }
}
