/*
 * Drives the user centre as MainActivity's avatar opens it: openFromMain seeds an account whose
 * is_free flag picks the customer or provider variant, signs in and clicks through. The tests
 * check the name and statement link, switching between the provider and customer screens with the
 * identity saved in LoginPreferences, the provider-application button before and after applying,
 * the accept-orders switch on the server, and sharing an invitation through a registered Weibo
 * activity and WeChat.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.RadioGroup;

import com.meldevex.woban.R;
import com.meldevex.woban.util.LoginPreferences;
import com.meldevex.woban.util.ResourceUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    /** Signs in (a provider when isFree is "1"), opens MainActivity and its avatar's user centre. */
    private static UserCenterActivity openFromMain(String phone, String isFree) {
        // The nickname is 用户 plus the phone's digits from index 7, so 13980001001 gives 用户1001, as
        // the first test expects.
        String id = register(phone, "用户" + phone.substring(7));
        Backend backend = backend();
        synchronized (backend) {
            backend.accounts.users.get(id).put("is_free", isFree);
        }
        signIn(phone, null);
        MainActivity main = startNext(MainActivity.class);
        click(main, R.id.ivTitleLeft);
        return startNext(UserCenterActivity.class);
    }

    @Test
    public void theUserCentreShowsTheUserAndItsStatementLink() {
        UserCenterActivity center = openFromMain("13980001001", "0");
        assertEquals("用户1001", text(center, R.id.tvName));
        click(center, R.id.custom_statement);
        Intent web = nextStarted(WebViewActivity.class);
        // Only the end of the URL is checked, leaving its host free.
        assertTrue(web.getStringExtra("url").endsWith("demand/demandRule.shtml"));
    }

    @Test
    public void aProviderSwitchesToMakeMoneyActivityAndBack() {
        UserCenterActivity center = openFromMain("13980001002", "1");
        // is_free 1 gives this label; the customer variant in a later test shows a different one.
        assertEquals("切换为服务者", text(center, R.id.btnQuickIssue));
        click(center, R.id.btnQuickIssue);
        MakeMoneyActivity makeMoney = startNext(MakeMoneyActivity.class);
        // Switching finishes the centre it came from, and the saved identity goes to 1 for the
        // provider side and back to 0 after the return trip.
        assertTrue(center.isFinishing());
        assertEquals(1, LoginPreferences.loadCurrentIdentity(app()));
        assertEquals(R.id.rbNearbyDemand, ((RadioGroup) makeMoney.findViewById(R.id.rgTabs)).getCheckedRadioButtonId());

        click(makeMoney, R.id.ivTitleRight);
        UserCenterActivity providerCenter = startNext(UserCenterActivity.class);
        assertEquals("切换为需求者", text(providerCenter, R.id.btnQuickIssue));
        click(providerCenter, R.id.btnQuickIssue);
        startNext(MainActivity.class);
        assertEquals(0, LoginPreferences.loadCurrentIdentity(app()));
    }

    @Test
    public void aCustomerIsOfferedTheProviderApplicationUntilItApplied() {
        UserCenterActivity center = openFromMain("13980001003", "0");
        assertEquals("申请成为服务者", text(center, R.id.btnQuickIssue));
        click(center, R.id.btnQuickIssue);
        nextStarted(FreeManApply.class);
        // Unlike the switch, opening the application keeps the centre open.
        assertFalse(center.isFinishing());

        // The saved apply status of 1 is shown by a newly started user centre: its button reads
        // 审核中 and is disabled.
        ResourceUtils.saveApplyStatus(app(), "1");
        UserCenterActivity again = start(UserCenterActivity.class, new Intent(app(), UserCenterActivity.class));
        assertEquals("审核中", text(again, R.id.btnQuickIssue));
        assertFalse(((Button) again.findViewById(R.id.btnQuickIssue)).isEnabled());
    }

    @Test
    public void theAcceptOrdersSwitchIsSentToTheServer() {
        UserCenterActivity center = openFromMain("13980001004", "1");
        Backend backend = backend();
        click(center, R.id.status);
        // Each click on status flips accepting orders: the first switches it on and stores 1 on
        // the server, the second switches it off and stores 0; each wait is on the confirming
        // toast.
        waitUntil("the switch is on", () -> "已开启接单".equals(toast()));
        synchronized (backend) {
            assertEquals("1", backend.accounts.byPhone("13980001004").get("status"));
        }
        click(center, R.id.status);
        waitUntil("the switch is off", () -> "已关闭接单".equals(toast()));
        synchronized (backend) {
            assertEquals("0", backend.accounts.byPhone("13980001004").get("status"));
        }
    }

    @Test
    public void anInvitationIsSharedToWeiboOrWeChat() throws Exception {
        UserCenterActivity center = openFromMain("13980001005", "0");
        // The filter matches a default-category ACTION_SEND of any image type, and registering it
        // for a Weibo component lets the package manager resolve such a share to that package.
        IntentFilter share = new IntentFilter(Intent.ACTION_SEND);
        share.addCategory(Intent.CATEGORY_DEFAULT);
        share.addDataType("image/*");
        ComponentName weibo = new ComponentName("com.sina.weibo", "com.sina.weibo.ShareActivity");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(weibo);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(weibo, share);

        click(center, R.id.invitation_friend);
        // The share choices sit in loadingDialog's content view; each choice is reached by opening
        // the invite dialog afresh.
        center.loadingDialog.getContentView().findViewById(R.id.imgWeibo).performClick();
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.sina.weibo", sent.getComponent().getPackageName());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.sharepage.example/"));

        click(center, R.id.invitation_friend);
        center.loadingDialog.getContentView().findViewById(R.id.imgWeixinFriend).performClick();
        // For WeChat the check is on the request WXAPIFactory last recorded, scene 1, and the
        // dialog must be dismissed.
        assertEquals(1, WXAPIFactory.lastReq.scene);
        assertFalse(center.loadingDialog.isShowing());
    }
}
