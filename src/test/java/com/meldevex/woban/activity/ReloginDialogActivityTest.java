/*
 * Checks the path from a rejected user_key to a forced logout: after sign-in the server's key for
 * the user is replaced, MainActivity is started with the intent sign-in produced, its request is
 * refused and the relogin dialog opens; OK then returns to the login screen with the saved
 * password blanked.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.meldevex.woban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** A request with a stale user_key opens the relogin dialog, whose OK logs out. */
@RunWith(RobolectricTestRunner.class)
public class ReloginDialogActivityTest {
    private final Backend backend = backend();

    @Test
    public void aStaleUserKeyOpensTheReloginDialog() {
        String id = signIn("13907000401", "别处");
        // The intent is taken from the started list without running MainActivity, so the screen
        // does not run before the key changes.
        Intent main = nextStarted(MainActivity.class);
        synchronized (backend) {
            // Any value other than the one the app holds makes the app's key stale.
            backend.accounts.users.get(id).put("user_key", "elsewhere");
        }
        start(MainActivity.class, main);

        waitForStart(ReloginDialogActivity.class);
        ReloginDialogActivity dialog = startNext(ReloginDialogActivity.class);
        assertEquals(app().getString(R.string.com_user_login_in_other), text(dialog, R.id.tvContent));
        click(dialog, R.id.btnSure);

        assertNotNull(nextStarted(LoginActivity.class));
        // Logging out leaves an empty password, not a missing one, in the loginname preferences.
        assertEquals("", app().getSharedPreferences("loginname", 0).getString("password", null));
    }
}
