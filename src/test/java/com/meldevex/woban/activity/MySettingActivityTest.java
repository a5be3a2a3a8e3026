/*
 * Seeds one existing service for a newly signed-in user and opens MySettingActivity directly. The
 * test adds a second service through the type dialog, submits, and expects a success toast plus a
 * new application from this user.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** The older application form (no screen starts it): my services, one more added, submitted. */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {
    @Test
    public void serviceIsAddedAndTheApplicationSent() {
        String id = signIn("13912000041", "老表单");
        Backend backend = backend();
        synchronized (backend) {
            // The wait below expects this seeded service to appear in the chosen list as "教育辅导".
            backend.users.services.add(new HashMap<String, Object>(
                    Map.of("user_id", id, "demand_id", "4", "status", "1", "price", "20", "content", "辅导数学")));
        }
        MySettingActivity screen = start(MySettingActivity.class);
        GridView types = (GridView) screen.findViewById(R.id.my_setting_grid_view);
        ListView chosen = (ListView) screen.findViewById(R.id.choose_service);
        // The type grid and the chosen list both load asynchronously, so the test waits for both.
        waitUntil("the types and my services show", () -> find(types, "维修安装") != null && find(chosen, "教育辅导") != null);

        clickRow(types, "维修安装");
        // Clicking a type opens a dialog for the price and description of the new service.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.btn_price)).setText("50");
        ((TextView) dialog.findViewById(R.id.service_data)).setText("修电器");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitUntil("the service is added", () -> find(chosen, "维修安装") != null);
        click(screen, R.id.button1);
        // The screen finishes only after the submission succeeds.
        waitUntil("the application is sent", screen::isFinishing);

        assertEquals(screen.getString(R.string.MySettingActivity_apply_success), toast());
        synchronized (backend) {
            // New applications are appended, so the last one must belong to this user.
            assertEquals(id, backend.users.applications.get(backend.users.applications.size() - 1).get("user_id"));
        }
    }
}
