package com.meldevex.woban;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher activity (the manifest's MAIN/LAUNCHER, with BanApplication)
 * against the backend replacement and prints what each screen shows (texts, and the ids of images
 * and empty fields) as the app moves on, until nothing changes for a few seconds. Not a test: run
 * it with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        try {
            AppDriver.backend();
        } catch (AssertionError e) {
            System.out.println("[backend replacement already running: " + e.getCause() + "]");
        }
        Intent intent = AppDriver.app().getPackageManager().getLaunchIntentForPackage(AppDriver.app().getPackageName());
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("== " + type.getSimpleName());
            String shown = null;
            intent = null;
            long quietUntil = System.currentTimeMillis() + 5000;
            while (intent == null && System.currentTimeMillis() < quietUntil) {
                shadowOf(Looper.getMainLooper()).idle();
                String now = String.join(" | ", texts(screen.getWindow().getDecorView(), new ArrayList<String>()));
                if (!now.equals(shown)) {
                    System.out.println("   " + (now.isEmpty() ? "(blank)" : now));
                    shown = now;
                    quietUntil = System.currentTimeMillis() + 5000;
                }
                intent = shadowOf(AppDriver.app()).getNextStartedActivity();
                Thread.sleep(50);
            }
        }
    }

    /** The visible views' texts, and the id of each visible view that shows none (an image, a field). */
    private static List<String> texts(View view, List<String> texts) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        } else if (view.getGlobalVisibleRect(new Rect())) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            } else if ((view.getId() & 0xff000000) != 0) {
                texts.add("[" + view.getResources().getResourceEntryName(view.getId()) + "]");
            }
        }
        return texts;
    }
}
