/*
 * Tests the launcher: with no saved login it leads to the welcome pager, and with saved
 * credentials it logs in and registers a push token. When the server reports a newer version it
 * asks for the update screen first. The After method puts the backend version back to code 1 with
 * no apk, so the newer version set by one test does not reach later ones.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.waitForStart;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.meldevex.woban.R;
import com.meldevex.woban.model.VersionInfo;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.Md5Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Backend;

/** The launcher's version check, auto-login and the welcome pages. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageActivityTest {
    private final Backend backend = backend();

    @After
    public void noNewerVersion() {
        synchronized (backend) {
            backend.version.code = 1;
            // With apk null and code 1, the launcher finds no update and goes on as usual.
            backend.version.apk = null;
        }
    }

    /** Starts the launcher and waits until it asks for the given screen. */
    private static void launchUntil(Class<?> next) {
        // Checks only which screen the launcher asks for; it does not start that screen.
        start(FirstPageActivity.class);
        waitForStart(next);
    }

    @Test
    public void theFirstRunShowsTheWelcomePagesWhoseLastPageLeadsToTheLoginScreenForGood() {
        launchUntil(WelcomeActivity1.class);
        WelcomeActivity1 welcome = startNext(WelcomeActivity1.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.mViewPager);
        // Four pages, so index 3 is the last; its login button exists only once that page has been
        // built, hence the wait.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        waitUntil("the last page is shown", () -> welcome.findViewById(R.id.login) != null);

        click(welcome, R.id.login);

        assertNotNull(nextStarted(LoginActivity.class));
        assertTrue(welcome.isFinishing());
        // Relaunching goes straight to login, so the welcome pages are not shown again once
        // finished.
        launchUntil(LoginActivity.class);
    }

    @Test
    public void theSavedUserIsLoggedInAutomaticallyAndRegisteredForPush() {
        String id;
        synchronized (backend) {
            // The account is registered with the MD5 hex of the password, the same form the login
            // screen saves in LoginActivityTest.
            id = backend.accounts.register("13907000001", Md5Util.md5Hex("abc123"), "自动");
        }
        // The launcher looks for the saved user in the "loginname" preferences under username and
        // password.
        app().getSharedPreferences("loginname", 0).edit().putString("username", "13907000001")
                .putString("password", Md5Util.md5Hex("abc123")).commit();

        launchUntil(MainActivity.class);

        assertEquals(id, LoginPreferences.loadUserProfile().userId);
        synchronized (backend) {
            assertEquals(backend.accounts.users.get(id).get("user_key"), LoginPreferences.loadUserProfile().userKey);
        }
        // A non-empty push_token_id in sp_push_info_cache shows that push registration ran after
        // the automatic login.
        assertFalse(app().getSharedPreferences("sp_push_info_cache", 0).getString("push_token_id", "").isEmpty());
    }

    @Test
    public void aNewerServerVersionOpensTheUpdateScreenWhoseCancelGoesOnToTheLogin() {
        synchronized (backend) {
            backend.version.code = 2;
            backend.version.apk = new byte[] {1, 2, 3};
        }
        // Built through a controller rather than start, so the same launcher instance can be
        // handed the update screen's result later.
        ActivityController<FirstPageActivity> first = Robolectric.buildActivity(FirstPageActivity.class).setup();
        // The launcher uses startActivityForResult, so the request is looked for in the for-result
        // queue.
        waitUntil("the update screen is asked for", () -> shadowOf(app()).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(app()).getNextStartedActivityForResult().intent;
        assertEquals(UpdateAppActivity.class.getName(), intent.getComponent().getClassName());
        VersionInfo info = (VersionInfo) intent.getSerializableExtra("updateInfo");
        // The download URL is Backend.ROOT, then files/apk/woban-, the version name and .apk.
        assertEquals(Backend.ROOT + "files/apk/woban-" + backend.version.name + ".apk", info.getNewestUrl());

        UpdateAppActivity update = start(UpdateAppActivity.class, intent);
        click(update, R.id.btn_cancel);
        assertEquals(20, shadowOf(update).getResultCode());
        // Cancel sets result code 20, and that result is passed back to the launcher by hand
        // through receiveResult.
        shadowOf(first.get()).receiveResult(intent, 20, null);

        // On result 20 the launcher carries on as if there were no update and, on this first run,
        // shows the welcome pages.
        assertNotNull(nextStarted(WelcomeActivity1.class));
    }
}
