/*
 * Feeds push payloads to the app through push() and checks what each produces. A chat push while a
 * chat with the sender is open makes that chat fetch the message, marking it read, and posts no
 * notification. Each other type posts a notification under its own id, whose content intent starts
 * a given screen with given extras. A chat push with no chat open posts notification 111 that
 * opens the chat, and with push notices off in preferences nothing is posted.
 */
package com.meldevex.woban.receiver;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.ApplyMyServiceActivity;
import com.meldevex.woban.activity.DemandDetailActivity;
import com.meldevex.woban.activity.MessageChatActivity;
import com.meldevex.woban.activity.MyMessageActivity;
import com.meldevex.woban.activity.UserCenterActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    /** Opens the notification posted under id and returns the intent it started for the screen. */
    private static Intent open(int id, Class<? extends Activity> screen) throws Exception {
        // The notification is read by id from the shadow manager; the test fails if none was
        // posted under id or it does not use the app's notification layout.
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull("no notification " + id, notification);
        assertEquals(R.layout.view_notification_layout, notification.contentView.getLayoutId());
        // Sending the content intent starts the screen, whose intent nextStarted then returns.
        notification.contentIntent.send();
        return nextStarted(screen);
    }

    /** A chat message from one user to the other, as the server keeps it. */
    private static Map<String, Object> chat(String from, String to) {
        // Writes the message straight to the backend, from one user to the other with identity 10;
        // the returned map is the stored message, whose read field the test polls.
        Backend backend = backend();
        synchronized (backend) {
            return backend.messages.send(from, Map.of("sendee_id", to, "identity", "10", "content", "在吗"));
        }
    }

    @Test
    public void eachPushTypeOpensItsScreenAndAChatPushReachesAnOpenChat() throws Exception {
        Backend backend = backend();
        String me = signIn("13980003001", "我");
        String friend = register("13980003002", "小李");
        // The first message exists before the chat opens, so opening the chat fetches it and marks
        // it read.
        Map<String, Object> first = chat(friend, me);
        ActivityController<MessageChatActivity> chatScreen = Robolectric.buildActivity(MessageChatActivity.class,
                new Intent(app(), MessageChatActivity.class).putExtra("strOtherId", friend)).setup();
        waitUntil("the chat has fetched its messages", () -> {
            synchronized (backend) {
                return "1".equals(first.get("read"));
            }
        });
        // A second message the open chat has not fetched yet; only the push naming its sender
        // makes the chat fetch it.
        Map<String, Object> second = chat(friend, me);
        push("{\"type\":\"message_jie\",\"sender_id\":\"" + friend + "\"}");
        waitUntil("the open chat fetches the pushed message", () -> {
            synchronized (backend) {
                return "1".equals(second.get("read"));
            }
        });
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // While the chat is open the chat push posts no notification.
        assertEquals(0, shadowOf(manager).size());
        // The chat is destroyed so that the later chat push finds no open chat.
        chatScreen.pause().stop().destroy();

        // demand events: the demand detail as customer (10) or as servicer (11, from my services)
        Object[][] demands = {
            {"demand_jie", 101, 10, false}, {"demand_service_finish", 102, 10, false},
            {"servicerCompleteOrder", 103, 10, false}, {"demand_new", 106, 11, false},
            {"demand_user_finish", 109, 11, true}, {"demand_appraise", 110, 11, true},
            {"demand_appoint", 112, 11, true}, {"demand_business_confirmation", 113, 11, true},
            {"demand_service_jie", 114, 10, false}, {"takeOrder", 115, 10, false},
            {"updatePrice", 118, 11, true}, {"notifyUrl", 119, 11, true}, {"demandComplain", 120, 11, true}};
        // Each row holds the push type, its notification id, the expected identity (10 customer,
        // 11 servicer) and isMyServiceShow; every push carries demand id 42, which the detail
        // intent must pass on.
        for (Object[] route : demands) {
            push("{\"type\":\"" + route[0] + "\",\"demand_id\":\"42\"}");
            Intent detail = open((Integer) route[1], DemandDetailActivity.class);
            // The type is the assertion message, so a failure names the push that broke.
            assertEquals(route[0] + "", "42", detail.getStringExtra("demandId"));
            assertEquals(route[0] + "", route[2], detail.getIntExtra("identity", -1));
            assertEquals(route[0] + "", route[3], detail.getBooleanExtra("isMyServiceShow", false));
        }

        push("{\"type\":\"free_success\"}");
        // free_success and free_lose both open UserCenterActivity, told apart by applyfreeSuccsee:
        // free or unfree.
        Intent center = open(104, UserCenterActivity.class);
        assertEquals("true", center.getStringExtra("notice"));
        assertEquals("free", center.getStringExtra("applyfreeSuccsee"));
        push("{\"type\":\"free_lose\"}");
        assertEquals("unfree", open(105, UserCenterActivity.class).getStringExtra("applyfreeSuccsee"));
        push("{\"type\":\"demand_type_success\"}");
        // The two demand_type pushes are only checked to open ApplyMyServiceActivity.
        open(107, ApplyMyServiceActivity.class);
        push("{\"type\":\"demand_type_lose\"}");
        open(108, ApplyMyServiceActivity.class);
        push("{\"type\":\"system_notice\"}");
        // system_notice opens MyMessageActivity on page 1, person_message on page 0.
        assertEquals(1, open(116, MyMessageActivity.class).getIntExtra("toPageIndex", -1));
        push("{\"type\":\"person_message\"}");
        assertEquals(0, open(117, MyMessageActivity.class).getIntExtra("toPageIndex", -1));

        // a chat push while no chat is open: a notification that opens the chat with the sender
        push("{\"type\":\"message_jie\",\"sender_id\":\"" + friend + "\",\"telphone\":\"13980003002\",\"userName\":\"小李\",\"identity\":1}");
        // The payload's sender id, name and phone reach the chat's extras; the identity arrives
        // under the key idenfity, and isPush is set on a chat opened from a notification.
        Intent chat = open(111, MessageChatActivity.class);
        assertEquals(friend, chat.getStringExtra("strOtherId"));
        assertEquals("小李", chat.getStringExtra("strOtherName"));
        assertEquals("13980003002", chat.getStringExtra("phoneNumber"));
        assertEquals(1, chat.getIntExtra("idenfity", -1));
        assertTrue(chat.getBooleanExtra("isPush", false));

        // push notices switched off: nothing is posted
        app().getSharedPreferences("sp_push_info_cache", Context.MODE_PRIVATE).edit()
                .putBoolean("push_notice_show_status", false).commit();
        // Earlier notifications are cleared first, so a size of 0 shows that the demand_jie push
        // posted nothing while push_notice_show_status is false.
        manager.cancelAll();
        push("{\"type\":\"demand_jie\",\"demand_id\":\"43\"}");
        assertEquals(0, shadowOf(manager).size());
    }
}
