/*
 * Opens MainActivity after a login and checks its tabs and the unread-message badge. The badge is
 * fed by a push, a broadcast and the server's unread count. It also checks the notice dialog the
 * server holds, which is shown once, and the addresses copied from the account.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.util.ResourceUtils;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/**
 * Each test signs in with its own phone number, so its account and server-side state are kept
 * apart from the other tests'.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loginOpensMainActivityWithItsFourTabs() {
        signIn("13980000001", "甲");
        MainActivity main = startNext(MainActivity.class);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rgTabs);
        assertEquals(4, tabs.getChildCount());
        // The issue-demand tab is checked when the screen opens.
        assertEquals(R.id.rbIssueDemand, tabs.getCheckedRadioButtonId());
        click(main, R.id.rbFriends);
        // The friends tab maps to page 2 of the pager.
        assertEquals(2, main.viewPager.getCurrentItem());
    }

    @Test
    public void aPushWithNewMessagesShowsTheBadgeUnlessTheMessageTabIsShown() {
        signIn("13980000002", "乙");
        MainActivity main = startNext(MainActivity.class);
        View badge = main.findViewById(R.id.vUnreadBadge);
        settle();
        assertEquals(View.GONE, badge.getVisibility());
        // A push of type message_jie raises the badge while another tab is shown.
        push("{\"type\":\"message_jie\",\"sender_id\":\"1\"}");
        waitUntil("the badge shows", () -> badge.getVisibility() == View.VISIBLE);
        click(main, R.id.rbMessage);
        // Opening the message tab hides the badge.
        assertEquals(View.GONE, badge.getVisibility());
        app().sendBroadcast(new Intent("com.meldevex.ACTION_MAIN_ACTIVITY").putExtra("newMsgNum", 1));
        settle();
        // With the message tab open, a broadcast reporting one new message leaves the badge
        // hidden.
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void theUnreadCountOnTheServerShowsTheBadge() {
        Backend backend = backend();
        String id = signIn("13980000003", "丙");
        synchronized (backend) {
            // A notification left for this user gives an unread count that shows the badge at
            // start.
            backend.messages.notify(id, "您的需求已被接单");
        }
        MainActivity main = startNext(MainActivity.class);
        waitUntil("the badge shows", () -> main.findViewById(R.id.vUnreadBadge).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theNoticeTheServerHoldsIsShownOnce() {
        Backend backend = backend();
        signIn("13980000004", "丁");
        synchronized (backend) {
            backend.messages.notice("系统维护公告");
        }
        MainActivity main = startNext(MainActivity.class);
        waitUntil("the notice shows", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvNoticeContent) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("系统维护公告", ((TextView) notice.findViewById(R.id.tvNoticeContent)).getText().toString());
        notice.findViewById(R.id.tvNoticeSure).performClick();
        // The confirm button closes the notice.
        assertFalse(notice.isShowing());
        main.finish();

        start(MainActivity.class);
        settle();
        // A second start shows no new dialog: the latest is still the first notice.
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theSavedAddressesAreFetchedAtStart() {
        Backend backend = backend();
        String id = signIn("13980000005", "戊");
        synchronized (backend) {
            Map<String, Object> user = backend.accounts.users.get(id);
            user.put("address_1", "北京市东城区一号");
            user.put("address_2", "北京市西城区二号");
        }
        startNext(MainActivity.class);
        // The list has one slot per address, and the first slot is empty until the fetch has saved
        // the addresses.
        waitUntil("the addresses are saved", () -> !ResourceUtils.getAddressList(app()).get(0).isEmpty());
        // Only two addresses are set on the account, so the third slot stays empty.
        assertEquals(Arrays.asList("北京市东城区一号", "北京市西城区二号", ""), ResourceUtils.getAddressList(app()));
    }
}
