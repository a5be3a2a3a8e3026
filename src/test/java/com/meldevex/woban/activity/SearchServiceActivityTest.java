/*
 * Checks that the provider list for a demand holds only providers whose accepted category matches
 * it, and that a row opens the provider's page while its select button opens a chat. provider
 * seeds an approved provider at fixed coordinates; the test creates a demand that fits one
 * provider and not the other and reads the rows from the list inside the pull-to-refresh wrapper.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldevex.woban.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** The providers for a demand, each opening their page or a chat. */
@RunWith(RobolectricTestRunner.class)
public class SearchServiceActivityTest {
    /** Registers a provider accepting orders in the category typeId, where the app places the device when no place was saved. */
    public static String provider(String phone, String nick, String typeId) {
        String id = register(phone, nick);
        Backend backend = backend();
        synchronized (backend) {
            backend.accounts.users.get(id).put("lat", "39.918025");
            backend.accounts.users.get(id).put("lon", "116.465098");
            // A service row with demand_id typeId and status 0 records the category the provider
            // accepts; review(id, true) then passes the provider's review.
            backend.users.services.add(new HashMap<String, Object>(Map.of("user_id", id, "demand_id", typeId, "status", "0")));
            backend.users.review(id, true);
            return id;
        }
    }

    @Test
    public void providersOfTheDemandsCategoryAreListed() {
        String servicer = provider("13912000021", "修理工老李", "3");
        provider("13912000022", "保洁阿姨", "1");
        String me = signIn("13912000023", "顾客");
        String demand;
        Backend backend = backend();
        synchronized (backend) {
            // The demand's type 31 must match the provider registered under 3 and not the one
            // under 1, as the assertions below check.
            demand = (String) backend.demands.create(me, "31", "修电视", "80", "39.91", "116.45").get("demand_id");
        }
        SearchServiceActivity screen = start(SearchServiceActivity.class,
                new Intent(app(), SearchServiceActivity.class).putExtra("demand_id", demand));
        // The rows live in the ListView that is child 0 of the pull-to-refresh view.
        ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.pull_refresh_list)).getChildAt(0);
        waitUntil("the provider shows", () -> find(list, "修理工老李") != null);
        assertEquals(null, find(list, "保洁阿姨"));

        clickRow(list, "修理工老李");
        assertEquals(servicer, nextStarted(PersonalInfoActivity.class).getStringExtra("service_id"));
        ((View) find(list, "修理工老李").getParent().getParent()).findViewById(R.id.btnSelect).performClick();
        // The select button is reached through the name view's grandparent, the row; the chat
        // intent is checked only once mLoadingView is no longer visible.
        waitUntil("the chat is prepared", () -> screen.findViewById(R.id.mLoadingView).getVisibility() != View.VISIBLE);
        assertEquals(servicer, nextStarted(MessageChatActivity.class).getStringExtra("strOtherId"));
    }
}
