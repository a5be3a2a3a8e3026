/*
 * Tests the password change screen against the backend replacement. fill starts the screen, types
 * the old, new and repeated passwords and taps the title's right button. The tests then read the
 * toast and the stored MD5 hash. The success test logs in again through the login screen that the
 * app opened after the change.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.settle;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import com.meldevex.woban.R;
import com.meldevex.woban.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** Changing the password from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangPassWordActivityTest {

    private ChangPassWordActivity fill(String oldPassword, String newPassword, String repeat) {
        ChangPassWordActivity screen = start(ChangPassWordActivity.class);
        type(screen, R.id.old_pass_word, oldPassword);
        type(screen, R.id.new_pass_word, newPassword);
        type(screen, R.id.re_pass_word, repeat);
        click(screen, R.id.tvTitleRight);
        return screen;
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneNoLonger() {
        Backend backend = backend();
        String id = signIn("13915000001", "pwd");
        ChangPassWordActivity screen = fill("123456", "abc12345", "abc12345");
        // The loading view hides once the request returns, so the toast is read only then.
        waitUntil("the answer", () -> !screen.loadingView.isShown());
        assertEquals("修改成功", toast());
        // The change makes the app start the login screen, and that intent is used so the screen
        // runs as the app opened it.
        LoginActivity login = start(LoginActivity.class, nextStarted(LoginActivity.class));
        // Both tries use the same screen: the old password is refused and the new one accepted.
        assertEquals("密码错误", logIn(login, "13915000001", "123456"));
        assertEquals("登录成功", logIn(login, "13915000001", "abc12345"));
        synchronized (backend) {
            assertEquals(Md5Util.md5Hex("abc12345"), backend.accounts.users.get(id).get("password"));
        }
    }

    @Test
    public void aBlankNewPasswordOrAWrongOldOneIsRefused() {
        Backend backend = backend();
        String id = signIn("13915000002", "pwd");
        fill("123456", " ", " ");
        // No loading view is awaited here; settle gives the screen's own check time to show its
        // toast.
        settle();
        assertEquals("请输入新密码", toast());
        ChangPassWordActivity screen = fill("654321", "abc12345", "abc12345");
        waitUntil("the answer", () -> !screen.loadingView.isShown());
        assertEquals("原密码错误", toast());
        synchronized (backend) {
            // Neither refusal changed the stored hash, which is still that of PASSWORD.
            assertEquals(Md5Util.md5Hex("123456"), backend.accounts.users.get(id).get("password"));
        }
    }

    /** Logs in on the login screen the app opened; returns the toast it answers with. */
    private static String logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.etName, phone);
        type(login, R.id.etPwd, password);
        click(login, R.id.button1);
        waitUntil("the login answer", () -> !login.loadingView.isShown());
        return toast();
    }
}
