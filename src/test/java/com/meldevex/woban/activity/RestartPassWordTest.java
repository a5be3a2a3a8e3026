/*
 * Walks the forgotten-password path end to end: an account exists with an old password, the reset
 * screen requests a code for the phone, types the code the backend stored together with a new
 * password twice, and submitting returns to the login screen, where the new password must reach
 * MainActivity.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitForStart;
import static com.meldevex.woban.AppDriver.waitUntil;

import com.meldevex.woban.R;
import com.meldevex.woban.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** A new password set with the SMS code logs in. */
@RunWith(RobolectricTestRunner.class)
public class RestartPassWordTest {
    private final Backend backend = backend();

    @Test
    public void theNewPasswordLogsIn() {
        synchronized (backend) {
            // The backend keeps passwords as MD5 hex, so the account is seeded with the hash of
            // old123.
            backend.accounts.register("13907000301", Md5Util.md5Hex("old123"), "忘记");
        }
        click(start(LoginActivity.class), R.id.btn_forget_password);
        RestartPassWord reset = startNext(RestartPassWord.class);
        type(reset, R.id.et_telphone, "13907000301");
        click(reset, R.id.vcode_button);
        // The code is read only after the backend has stored it for this phone; reading earlier
        // would give null from the map.
        waitUntil("the server sent a code", () -> {
            synchronized (backend) {
                return backend.accounts.smsCodes.containsKey("13907000301");
            }
        });
        synchronized (backend) {
            type(reset, R.id.vcode_edit, backend.accounts.smsCodes.get("13907000301"));
        }
        type(reset, R.id.test_password, "new123");
        type(reset, R.id.text_sure_password, "new123");
        click(reset, R.id.button1);
        waitForStart(LoginActivity.class);

        // Login with new123 reaches MainActivity only if the reset replaced the stored password.
        LoginActivity login = startNext(LoginActivity.class);
        type(login, R.id.etName, "13907000301");
        type(login, R.id.etPwd, "new123");
        click(login, R.id.button1);
        waitForStart(MainActivity.class);
    }
}
