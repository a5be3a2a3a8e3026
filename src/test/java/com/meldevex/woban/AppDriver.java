package com.meldevex.woban;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meldevex.woban.activity.LoginActivity;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.util.Md5Util;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/**
 * Drives the app as a user does in the job tests: the backend replacement, screens started by
 * Intent, text typed and views clicked, and waits that let the network and the main looper finish.
 */
public final class AppDriver {
    public static final String PASSWORD = "123456";

    private AppDriver() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The backend replacement, started once per JVM. */
    public static Backend backend() {
        try {
            return Backend.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the network runs on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting until " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending work finish for a moment, for checks that something did not happen. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /** Starts the activity that the app asked to start last; fails when none was asked for. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = nextStarted(type);
        return start(type, intent);
    }

    /** The next started intent for the given screen, skipping others. */
    public static Intent nextStarted(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        assertNotNull("no start of " + type.getSimpleName(), null);
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Registers the user on the backend replacement (once) and logs in through the login screen,
     * as the app does; returns the user id once the app asked for MainActivity.
     */
    public static String signIn(String phone, String nickName) {
        Backend backend = backend();
        String id;
        synchronized (backend) {
            id = backend.accounts.byPhone(phone) != null ? (String) backend.accounts.byPhone(phone).get("user_id")
                    : backend.accounts.register(phone, Md5Util.md5Hex(PASSWORD), nickName);
        }
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etName, phone);
        type(login, R.id.etPwd, PASSWORD);
        click(login, R.id.button1);
        waitUntil("login opens MainActivity", () -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && MainActivity.class.getName().equals(next.getComponent().getClassName());
        });
        return id;
    }
}
