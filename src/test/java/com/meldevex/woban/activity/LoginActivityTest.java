/*
 * Checks the login screen. The right password leaves it and saves the password's MD5, a wrong one
 * keeps it open with the server's error, and an empty phone is refused without a request. Opening
 * it also sends TimerService a command on which the service stops itself.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.settle;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meldevex.woban.R;
import com.meldevex.woban.service.TimerService;
import com.meldevex.woban.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login screen, and the timer service it stops. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void theRightPasswordLeavesTheLoginScreenAndAWrongOneShowsTheServersAnswer() {
        signIn("13907000101", "登录");
        assertEquals(app().getString(R.string.LoginActivity_login_success), toast());
        // The saved password is the MD5 hex of "123456", the password signIn logs in with.
        assertEquals(Md5Util.md5Hex("123456"), app().getSharedPreferences("loginname", 0).getString("password", ""));

        LoginActivity login = start(LoginActivity.class);
        // The phone of the last login is filled in when the screen opens again.
        assertEquals("13907000101", text(login, R.id.etName));
        type(login, R.id.etPwd, "654321");
        click(login, R.id.button1);
        waitUntil("the wrong password is refused", () -> app().getString(R.string.LoginActivity_password_error).equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void anEmptyPhoneIsRefusedWithoutAsking() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etPwd, "123456");
        click(login, R.id.button1);
        // Pending work is run, so that a request sent by the click would have started a screen by
        // now.
        settle();

        assertEquals(app().getString(R.string.LoginActivity_username_empty), toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void openingTheLoginScreenStopsTheTimerService() {
        start(LoginActivity.class);
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(TimerService.class.getName(), intent.getComponent().getClassName());

        // The service is built and created, then handed the screen's intent with flags 0 and start
        // id 1.
        TimerService service = Robolectric.buildService(TimerService.class, intent).create().startCommand(0, 1).get();

        // The command makes the service stop itself rather than keep running.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
