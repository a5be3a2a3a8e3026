/*
 * Tests the user centre's settings screen. The first test checks that each entry starts its
 * screen, that the intro has three pages, and that one tap on the push switch shows the off
 * background. The second test changes the backend's version record to get first a "newest version"
 * toast and then the update screen, and restores that record at the end.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import com.meldevex.woban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** The settings screen of the user centre. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterSetActivityTest {

    @Test
    public void theSettingsOpenTheirScreensAndThePushSwitchToggles() {
        signIn("13915000601", "set");
        MyCenterSetActivity settings = start(MyCenterSetActivity.class);
        click(settings, R.id.about_mi);
        nextStarted(AboutMiActivity.class);
        click(settings, R.id.change_password);
        nextStarted(ChangPassWordActivity.class);
        click(settings, R.id.funtion);
        // The features entry starts the intro, which startNext launches so that its pager can be
        // inspected.
        WelcomeActivity1 intro = startNext(WelcomeActivity1.class);
        assertEquals(3, ((ViewPager) intro.findViewById(R.id.mViewPager)).getAdapter().getCount());
        click(settings, R.id.button_switch);
        // One click from the starting state must leave the switch showing the off drawable, read
        // from the resource the background was created from.
        assertEquals(R.drawable.bg_button_switch_off,
                shadowOf(settings.findViewById(R.id.button_switch).getBackground()).getCreatedFromResId());
    }

    @Test
    public void checkForUpdateSaysNewestOrOpensTheUpdateScreen() {
        Backend backend = backend();
        signIn("13915000602", "upd");
        MyCenterSetActivity settings = start(MyCenterSetActivity.class);
        int code;
        byte[] apk;
        synchronized (backend) {
            code = backend.version.code;
            apk = backend.version.apk;
            // With no package on the server, the check must answer that the app is already the
            // newest version.
            backend.version.apk = null;
        }
        try {
            click(settings, R.id.check_version);
            // The loading view is shown while the check runs, so its hiding marks the answer.
            waitUntil("the version answer", () -> !settings.loadingView.isShown());
            assertEquals("已是最新版本", toast());
            synchronized (backend) {
                // A version code of 2 together with a package makes the check offer an update.
                backend.version.code = 2;
                backend.version.apk = new byte[] {1, 2, 3};
            }
            click(settings, R.id.check_version);
            waitUntil("the version answer", () -> !settings.loadingView.isShown());
            assertNotNull(nextStarted(UpdateAppActivity.class).getSerializableExtra("updateInfo"));
        } finally {
            // Puts back the saved code and package even if an assertion fails, so later tests see
            // the version record as it was.
            synchronized (backend) {
                backend.version.code = code;
                backend.version.apk = apk;
            }
        }
    }
}
