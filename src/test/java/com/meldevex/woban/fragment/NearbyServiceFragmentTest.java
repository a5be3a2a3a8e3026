/*
 * Hosts NearbyServiceFragment directly in a bare FragmentActivity while a customer is signed in.
 * It checks that a provider registered through SearchServiceActivityTest's helper is listed, that
 * three sort tabs appear, and that clicking the provider's row starts PersonalInfoActivity with
 * that provider's id as service_id.
 */
package com.meldevex.woban.fragment;

import static com.meldevex.woban.AppDriver.*;
import static com.meldevex.woban.activity.SearchServiceActivityTest.provider;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The nearby providers (no screen hosts the fragment: a bare activity does). */
@RunWith(RobolectricTestRunner.class)
public class NearbyServiceFragmentTest {
    @Test
    public void nearbyProvidersAreListedAndOpenTheirPage() {
        String servicer = provider("13912000031", "附近的师傅", "2");
        signIn("13912000032", "顾客");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NearbyServiceFragment fragment = new NearbyServiceFragment();
        // Adding to android.R.id.content gives the fragment the whole window; commit runs
        // asynchronously, so the waits below cover creating the view and loading the list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        waitUntil("the provider shows", () -> find(host.findViewById(android.R.id.content), "附近的师傅") != null);
        ViewGroup tabs = (ViewGroup) host.findViewById(R.id.llScreeningLayout);
        // The tab count is asserted only after at least one tab has appeared.
        waitUntil("the sort tabs show", () -> tabs.getChildCount() > 0);
        assertEquals(3, tabs.getChildCount());

        clickRow((ListView) host.findViewById(R.id.mListView), "附近的师傅");
        assertEquals(servicer, nextStarted(PersonalInfoActivity.class).getStringExtra("service_id"));
    }
}
