/*
 * Checks the message tab of MainActivity: a message seeded on the backend from another user must
 * appear as a conversation row with name, text and unread count, a click opens the chat with that
 * user's id, name and phone, and a chat push from a third user makes the fragment reload to two
 * conversations.
 */
package com.meldevex.woban.fragment;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.activity.MessageChatActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Test
    public void theMessageTabListsTheConversationsTheServerHoldsAndOpensAChat() {
        Backend backend = backend();
        String me = signIn("13980002001", "我");
        String friend = register("13980002002", "老王");
        synchronized (backend) {
            backend.messages.send(friend, Map.of("sendee_id", me, "identity", "10", "content", "明天几点到？"));
        }
        MainActivity main = startNext(MainActivity.class);
        click(main, R.id.rbMessage);
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.mViewPager);
        MessageFragment messages = null;
        // The fragment is found through the R.id.fragment tag on the pager's page views; if
        // several carry one, the last match is kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getTag(R.id.fragment) instanceof MessageFragment) {
                messages = (MessageFragment) pager.getChildAt(i).getTag(R.id.fragment);
            }
        }
        // An effectively final copy, since messages is reassigned and the lambdas below cannot
        // capture it.
        MessageFragment fragment = messages;
        ListView list = (ListView) fragment.listView.getChildAt(0);
        waitUntil("the conversation is listed", () -> fragment.list.size() == 1);
        // Row 1 of the list's adapter is the single conversation, so one row precedes the data
        // rows.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("老王", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("明天几点到？", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        // tvNum shows 1 for the single message sent.
        assertEquals("1", ((TextView) row.findViewById(R.id.tvNum)).getText().toString());

        list.performItemClick(row, 1, 1);
        Intent chat = nextStarted(MessageChatActivity.class);
        assertEquals(friend, chat.getStringExtra("strOtherId"));
        assertEquals("老王", chat.getStringExtra("strOtherName"));
        assertEquals("13980002002", chat.getStringExtra("phoneNumber"));

        // a chat push from someone new reloads the list
        String other = register("13980002003", "小张");
        synchronized (backend) {
            backend.messages.send(other, Map.of("sendee_id", me, "identity", "10", "content", "收到"))
                    .put("insert_time", "1400000000");
        }
        // The push only names the sender; the second row appears when the fragment fetches the
        // list again.
        push("{\"type\":\"message_jie\",\"sender_id\":\"" + other + "\"}");
        waitUntil("the new conversation is listed", () -> fragment.list.size() == 2);
    }
}
