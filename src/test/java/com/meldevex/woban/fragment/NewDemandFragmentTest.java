/*
 * Checks the publish tab's category menu on MainActivity against the category list the backend
 * serves. Every top-level name shows, and sub-types stay hidden until their parent is clicked.
 * Clicking a sub-type starts NewDemandActivity with that sub-type's DemandType, and under the ko
 * resource qualifier the menu shows demand_name_ko in place of demand_name.
 */
package com.meldevex.woban.fragment;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.activity.NewDemandActivity;
import com.meldevex.woban.model.DemandType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Backend;

/** The publish tab's category menu from the server. */
@RunWith(RobolectricTestRunner.class)
public class NewDemandFragmentTest {
    /** Signs in and opens the publish tab once it shows the category name. */
    public static MainActivity publishTab(String phone, String name) {
        // Signing in starts MainActivity, which startNext picks up; the wait lasts until the menu
        // has loaded the given name.
        signIn(phone, "发布者");
        MainActivity main = startNext(MainActivity.class);
        waitUntil("the publish tab shows " + name, () -> find(main.findViewById(R.id.rlMenus), name) != null);
        return main;
    }

    @Test
    public void publishTabShowsTheServersCategoriesAndUnfoldsASubType() {
        Backend backend = backend();
        List<Map<String, Object>> types;
        synchronized (backend) {
            // The types are copied under the lock and then read outside it.
            types = new ArrayList<Map<String, Object>>(backend.demands.types);
        }
        MainActivity main = publishTab("13909000001", (String) types.get(0).get("demand_name"));
        View menus = main.findViewById(R.id.rlMenus);
        for (Map<String, Object> type : types) {
            assertTrue(type.get("demand_name") + " shown", find(menus, (String) type.get("demand_name")) != null);
        }
        List<Map<String, Object>> subTypes = (List<Map<String, Object>>) types.get(0).get("children");
        // The second sub-type of the first category is used, so that category needs at least two
        // children.
        String subType = (String) subTypes.get(1).get("demand_name");
        // find gives null when no view shows the text, so the sub-type is hidden before its parent
        // is clicked.
        assertEquals(null, find(menus, subType));

        ((View) find(menus, (String) types.get(0).get("demand_name")).getParent()).performClick();
        for (Map<String, Object> type : subTypes) {
            assertTrue(type.get("demand_name") + " unfolded", find(menus, (String) type.get("demand_name")) != null);
        }
        find(menus, subType).performClick();
        Intent form = nextStarted(NewDemandActivity.class);
        // The form receives, as dataInfo, a DemandType carrying the clicked sub-type's
        // demand_type_id.
        assertEquals(subTypes.get(1).get("demand_type_id"), ((DemandType) form.getSerializableExtra("dataInfo")).getDemandTypeId());
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanLanguageShowsTheKoreanNames() {
        Map<String, Object> type;
        Backend backend = backend();
        synchronized (backend) {
            type = backend.demands.types.get(0);
        }
        MainActivity main = publishTab("13909000002", (String) type.get("demand_name_ko"));
        // The default name must not show alongside the Korean one.
        assertEquals(null, find(main.findViewById(R.id.rlMenus), (String) type.get("demand_name")));
    }
}
