/*
 * Tests the saved-address list against the backend replacement; the screen shows the address_1 to
 * address_3 fields of the user record. Each test seeds those fields directly under the backend's
 * lock, starts the screen and waits until the list shows them. It then acts on a row and checks
 * the record.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** The saved addresses, reached from the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class CommonAddressActivityTest {

    @Test
    public void anEditedAddressIsSavedAndAFourthIsRefused() {
        Backend backend = backend();
        String id = signIn("13915000201", "addr");
        synchronized (backend) {
            Map<String, Object> user = backend.accounts.users.get(id);
            user.put("address_1", "东街1号");
            user.put("address_2", "西街2号");
            user.put("address_3", "南街3号");
        }
        CommonAddressActivity screen = start(CommonAddressActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.address_list);
        // The list fills from the server, so its count is awaited before any row is clicked.
        waitUntil("the addresses are listed", () -> list.getAdapter().getCount() == 3);

        // Position 1 is the second address, so only address_2 should change, as checked below.
        list.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.service_data)).setText("北街4号");
        dialog.findViewById(R.id.sure_btn).performClick();
        waitUntil("the edit is saved", () -> !screen.loadingView.isShown());
        synchronized (backend) {
            Map<String, Object> user = backend.accounts.users.get(id);
            assertEquals("东街1号", user.get("address_1"));
            assertEquals("北街4号", user.get("address_2"));
            assertEquals("南街3号", user.get("address_3"));
        }

        // With three addresses listed, the add button answers with the limit toast.
        click(screen, R.id.button1);
        assertEquals("最多只能添加3个常用地址", toast());
    }

    @Test
    public void inDeleteModeATapDeletesTheAddressEvenTheLast() {
        Backend backend = backend();
        String id = signIn("13915000202", "del");
        synchronized (backend) {
            backend.accounts.users.get(id).put("address_1", "东街1号");
        }
        CommonAddressActivity screen = start(CommonAddressActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.address_list);
        waitUntil("the address is listed", () -> list.getAdapter().getCount() == 1);
        // The title's right button puts the list in delete mode, where tapping a row deletes it
        // instead of opening the edit dialog.
        click(screen, R.id.tvTitleRight);
        list.performItemClick(null, 0, 0);
        waitUntil("the delete is saved", () -> !screen.loadingView.isShown());
        assertEquals(0, list.getAdapter().getCount());
        synchronized (backend) {
            // Deleting the only address leaves its field set to an empty string rather than
            // removing it.
            assertEquals("", backend.accounts.users.get(id).get("address_1"));
        }
    }
}
