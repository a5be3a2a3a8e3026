package com.meldevex.woban;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.activity.LoginActivity;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.util.Md5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/**
 * Drives the app as a user does in the job tests: the backend replacement, screens started by
 * Intent, text typed and views clicked, pulls, pictures and pushes, the views and list rows that
 * the tests read, and waits that let the network and the main looper finish.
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
     * Sends a push text message with the given custom content, as the XG push stand-in receives
     * one, and lets the receivers run.
     */
    public static void push(String customContent) {
        app().sendBroadcast(new Intent("com.tencent.android.tpush.action.TEXT_MESSAGE").setPackage(app().getPackageName())
                .putExtra("title", "帮帮").putExtra("content", "推送内容").putExtra("custom_content", customContent));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app asks to start the given screen next. */
    public static void waitForStart(Class<?> type) {
        waitUntil("the app starts " + type.getSimpleName(), () -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName());
        });
    }

    /** Registers the user on the backend replacement with PASSWORD, unless it is there; returns the user id. */
    public static String register(String phone, String nickName) {
        Backend backend = backend();
        synchronized (backend) {
            return backend.accounts.byPhone(phone) != null ? (String) backend.accounts.byPhone(phone).get("user_id")
                    : backend.accounts.register(phone, Md5Util.md5Hex(PASSWORD), nickName);
        }
    }

    /**
     * Registers the user (once) and logs in through the login screen, as the app does; returns the
     * user id once the app asked for MainActivity. The screens started before are dropped first.
     */
    public static String signIn(String phone, String nickName) {
        String id = register(phone, nickName);
        shadowOf(app()).clearNextStartedActivities();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.etName, phone);
        type(login, R.id.etPwd, PASSWORD);
        click(login, R.id.button1);
        waitForStart(MainActivity.class);
        return id;
    }

    /** The shown text view below view whose text is text, or null. */
    public static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list on the screen that shows the rows of the given adapter type, or null. */
    public static ListView list(Activity activity, Class<?> adapterType) {
        return list(activity.getWindow().getDecorView(), adapterType);
    }

    private static ListView list(View view, Class<?> adapterType) {
        if (view instanceof ListView) {
            ListAdapter adapter = ((ListView) view).getAdapter();
            if (adapter instanceof HeaderViewListAdapter) {
                adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
            }
            if (adapterType.isInstance(adapter)) {
                return (ListView) view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = list(((ViewGroup) view).getChildAt(i), adapterType);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Clicks the row (or cell) of the list that shows text. */
    public static void clickRow(AdapterView<?> list, String text) {
        View row = find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Data rows of a pull-to-refresh list (its first and last rows are the pull labels). */
    public static int rows(ListView list) {
        return list.getAdapter().getCount() - 2;
    }

    /** The view of data row i (0 = first) of a pull-to-refresh list. */
    public static View row(ListView list, int i) {
        return list.getAdapter().getView(i + 1, null, list);
    }

    /** The row on screen whose content (R.id.tvContent) is the text, or null. */
    public static View row(ListView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tvContent);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Drags the view from y to toY and lets go, as a user pulls a list to refresh it or load more. */
    public static void pull(View view, int y, int toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Scrolls a pull-to-refresh list to its end and drags it up, as a user asks for more. */
    public static void pullUp(ListView list) {
        list.setSelection(list.getCount() - 2);
        waitUntil("scrolled to the end", () -> list.getLastVisiblePosition() == list.getCount() - 1);
        pull((View) list.getParent(), 300, 100);
    }

    /**
     * Answers the picture that the screen asked for last, from the gallery or the camera, with a
     * picture of the given size: the camera writes it where the app asked, the gallery hands back
     * a file. Returns that file.
     */
    public static File answerPicture(Activity screen, int width, int height) throws IOException {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picture = output != null ? new File(output.getPath()) : File.createTempFile("picture", ".png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                output != null ? null : new Intent().setData(Uri.fromFile(picture)));
        return picture;
    }
}
