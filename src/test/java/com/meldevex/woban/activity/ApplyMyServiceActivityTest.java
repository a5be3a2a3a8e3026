/*
 * Tests the screen that lists a provider's service categories in two fragments, one for the
 * categories they own and one for those they do not, against the backend replacement. open signs
 * in, gives the user category 1 and a review, starts the screen and waits until both lists are
 * filled. list picks the ListView of either fragment, and categories reads back the stored
 * category ids for a phone. Each test uses its own phone, so the shared backend's records do not
 * mix.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Backend;

/** My service categories, applying for another one and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class ApplyMyServiceActivityTest {
    /** A provider offering 家政服务 (type 1) opens the screen from the user centre. */
    static ApplyMyServiceActivity open(String phone) {
        String id = signIn(phone, "服务者");
        Backend backend = backend();
        // The seeding is done holding the backend's lock, as is every read and write of its maps
        // in these tests.
        synchronized (backend) {
            Map<String, Object> service = new HashMap<String, Object>(Map.of("user_id", id, "demand_id", "1", "status", "0"));
            backend.users.services.add(service);
            backend.users.review(id, true);
        }
        ApplyMyServiceActivity screen = start(ApplyMyServiceActivity.class);
        // Each fragment fills its list on its own, so the wait covers both: 家政服务 in the owned list
        // and 跑腿代办 in the other.
        waitUntil("both lists show", () -> find(list(screen, true), "家政服务") != null
                && find(list(screen, false), "跑腿代办") != null);
        return screen;
    }

    static ListView list(ApplyMyServiceActivity screen, boolean own) {
        return (ListView) (own ? screen.ownServiceFragment : screen.unOwnServiceFragment).getView().findViewById(R.id.mListView);
    }

    static List<Object> categories(String phone) {
        Backend backend = backend();
        synchronized (backend) {
            List<Object> ids = new ArrayList<Object>();
            for (Map<String, Object> service : backend.users.services((String) backend.accounts.byPhone(phone).get("user_id"), null)) {
                ids.add(service.get("demand_id"));
            }
            return ids;
        }
    }

    @Test
    public void applyingForAnotherCategoryAddsItToMyCategories() {
        ApplyMyServiceActivity screen = open("13912000011");
        // find returns the text view, and its parent is the row that holds the attestation button.
        View mine = (View) find(list(screen, true), "家政服务").getParent();
        assertEquals(screen.getString(R.string.com_sure_Applyed), ((TextView) mine.findViewById(R.id.attestation)).getText().toString());
        View row = (View) find(list(screen, false), "跑腿代办").getParent();
        row.findViewById(R.id.attestation).performClick();
        waitUntil("my categories show it", () -> find(list(screen, true), "跑腿代办") != null);

        // After the apply, the category moves from one list to the other, the left tab counts 2,
        // and the backend holds ids 1 and 2 in that order.
        assertEquals(screen.getString(R.string.com_apply_success), toast());
        assertEquals(null, find(list(screen, false), "跑腿代办"));
        assertEquals(screen.getString(R.string.com_selected_service) + "(2)", text(screen, R.id.bt_left_demand));
        assertEquals(List.of("1", "2"), categories("13912000011"));
    }

    @Test
    public void deletingACategoryByLongPressRemovesIt() {
        ApplyMyServiceActivity screen = open("13912000012");
        ListView own = list(screen, true);
        View row = (View) find(own, "家政服务").getParent();
        int position = own.getPositionForView(row);
        // The long-press listener is called directly with the row's position and id, as a real
        // long press would pass them.
        own.getOnItemLongClickListener().onItemLongClick(own, row, position, own.getItemIdAtPosition(position));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil("the category leaves my list", () -> find(own, "家政服务") == null && find(list(screen, false), "家政服务") != null);

        assertEquals(screen.getString(R.string.MySettingActivity_delete_success), toast());
        assertEquals(List.of(), categories("13912000012"));
    }
}
