/*
 * Drives registration through the UI: fillIn reaches the form from the login screen, has the
 * backend issue an SMS code and fills every field but the code, and each test then types a code
 * and submits. Backend account maps are read only under the backend's monitor, as everywhere in
 * these tests.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitForStart;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.meldevex.woban.R;
import com.meldevex.woban.util.Md5Util;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** Registration with the SMS code, then the automatic login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterDtailActivityTest {
    private final Backend backend = backend();

    /** Opens the form from the login screen, asks for a code and fills in everything but it. */
    private RegisterDtailActivity fillIn(String phone) {
        click(start(LoginActivity.class), R.id.btn_register);
        RegisterDtailActivity register = startNext(RegisterDtailActivity.class);
        type(register, R.id.et_telphone, phone);
        click(register, R.id.vcode_button);
        // The button's label becomes 60 at once on the click, before the backend has stored any
        // code.
        assertEquals("60", text(register, R.id.vcode_button));
        // Waiting for the stored code keeps the success test from reading a code that is not there
        // yet; smsCodes is keyed by the phone number.
        waitUntil("the server sent a code", () -> {
            synchronized (backend) {
                return backend.accounts.smsCodes.containsKey(phone);
            }
        });
        type(register, R.id.nick_name, "新人");
        type(register, R.id.password_text, "abc123");
        type(register, R.id.re_password_text, "abc123");
        // Focus is left on the confirmation field, as after a user typed there, before the city
        // picker is opened.
        shadowOf(register).setCurrentFocus(register.findViewById(R.id.re_password_text));
        click(register, R.id.city_text);
        // Confirming the picker without choosing keeps the city it shows, which the success test
        // later compares with the server's record.
        click(register, R.id.city_sure_btn);
        return register;
    }

    @Test
    public void theCodeTheServerSentRegistersAUserWhoIsThenLoggedIn() {
        RegisterDtailActivity register = fillIn("13907000201");
        synchronized (backend) {
            // The code is the one the backend generated for this phone, so it passes the server's
            // check.
            type(register, R.id.vcode_edit, backend.accounts.smsCodes.get("13907000201"));
        }
        click(register, R.id.button1);

        waitForStart(MainActivity.class);
        synchronized (backend) {
            Map<String, Object> user = backend.accounts.byPhone("13907000201");
            assertEquals("新人", user.get("user_nick_name"));
            // The stored password is the MD5 hex of what was typed, never abc123 itself.
            assertEquals(Md5Util.md5Hex("abc123"), user.get("password"));
            // The city must be non-empty, since an empty name would be contained in any label
            // text.
            assertTrue(!((String) user.get("city_name")).isEmpty() && text(register, R.id.city_text).contains((String) user.get("city_name")));
        }
    }

    @Test
    public void aWrongCodeIsRefused() {
        RegisterDtailActivity register = fillIn("13907000202");
        type(register, R.id.vcode_edit, "000000");
        click(register, R.id.button1);

        // The toast text is compared with the phone_or_vcode_false resource, and no account may
        // exist afterwards for this phone.
        waitUntil("the code is refused", () -> app().getString(R.string.phone_or_vcode_false).equals(toast()));
        synchronized (backend) {
            assertNull(backend.accounts.byPhone("13907000202"));
        }
    }
}
