/*
 * Tests following a provider from their profile and listing the user's follows, against the shared
 * Backend. The test registers and reviews a provider directly in the backend, signs in a second
 * user, and toggles the follow button. After each answer it checks the backend's follow set. The
 * follows screen must then list the provider, open their profile on a tap, and unfollow from its
 * cancel button.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** Following a provider from its profile, and the list of my follows. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {

    @Test
    public void aFollowedProviderIsListedInMyFollowsAndUnfollowingRemovesIt() {
        Backend backend = backend();
        String provider;
        synchronized (backend) {
            // Registers the provider and marks them reviewed under the backend lock, before any
            // screen is opened.
            provider = backend.accounts.register("13915000401", "x", "赵师傅");
            backend.users.review(provider, true);
        }
        String me = signIn("13915000402", "fan");
        Intent intent = new Intent(app(), PersonalInfoActivity.class).putExtra("service_id", provider)
                .putExtra("isCanAttention", true);
        PersonalInfoActivity profile = start(PersonalInfoActivity.class, intent);
        // The title button's text alternates between 关注 when not following and 取消关注 when
        // following; each click waits for the server's answer to change it.
        waitUntil("the follow button", () -> "关注".equals(text(profile, R.id.tvTitleRight)));
        click(profile, R.id.tvTitleRight);
        waitUntil("the follow is answered", () -> "取消关注".equals(text(profile, R.id.tvTitleRight)));
        click(profile, R.id.tvTitleRight);
        waitUntil("the unfollow is answered", () -> "关注".equals(text(profile, R.id.tvTitleRight)));
        synchronized (backend) {
            assertTrue(backend.users.follows.get(me).isEmpty());
        }
        // The provider is followed a second time, so the follow is in place when the follows
        // screen opens.
        click(profile, R.id.tvTitleRight);
        waitUntil("the follow is answered", () -> "取消关注".equals(text(profile, R.id.tvTitleRight)));
        synchronized (backend) {
            assertTrue(backend.users.follows.get(me).contains(provider));
        }

        MyAttentionActivity follows = start(MyAttentionActivity.class);
        // The ListView is the first child of the pull-to-refresh container.
        ListView list = (ListView) ((ViewGroup) follows.findViewById(R.id.pull_refresh_list)).getChildAt(0);
        // Child 1 is the provider's row. This wait for more than two children, and the later wait
        // for an adapter count of 2, both count two entries besides that row.
        waitUntil("the follow is listed", () -> list.getChildCount() > 2);
        View row = list.getChildAt(1);
        assertEquals("赵师傅", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        assertEquals(provider, nextStarted(PersonalInfoActivity.class).getStringExtra("service_id"));
        // The cancel button in the row unfollows directly from the list, removing both the row and
        // the backend's follow.
        row.findViewById(R.id.btnCancel).performClick();
        waitUntil("the row is removed", () -> list.getAdapter().getCount() == 2);
        synchronized (backend) {
            assertTrue(backend.users.follows.get(me).isEmpty());
        }
    }
}
