/*
 * Tests the messages screen and its two tabs, personal messages and system notices, against the
 * shared Backend. It opens screens through MessageChatActivityTest's open and closes them with its
 * closeAll. The first test checks that a long message opens its full text on another screen. The
 * second opens the notices tab from an intent and then checks the empty message on the personal
 * tab.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.list;
import static com.meldevex.woban.AppDriver.row;
import static com.meldevex.woban.AppDriver.rows;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.waitUntil;
import static com.meldevex.woban.activity.MessageChatActivityTest.login;
import static com.meldevex.woban.activity.MessageChatActivityTest.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.MessageAdapter;
import com.meldevex.woban.fragment.MessageAdapter2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** My messages and system notices; a long one opens in full (ShowAllTextActitivty). */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {
    /**
     * A new char[60] holds 60 '\0' characters, and each is replaced with the sentence, giving that
     * sentence repeated 60 times.
     */
    private static final String LONG = new String(new char[60]).replace("\0", "您的需求已有服务者接单，请及时联系。");
    private final Backend backend = backend();

    @After
    public void closeScreens() {
        MessageChatActivityTest.closeAll();
    }

    @Test
    public void myMessagesListWhatTheServerHoldsAndALongOneOpensInFull() {
        String ay = login("13913000031", "Ay");
        synchronized (backend) {
            backend.messages.notify(ay, LONG);
            // The short message is sent after the long one, and it is checked as row 0, with the
            // long one as row 1.
            backend.messages.notify(ay, "短消息");
        }
        ListView messages = list(open(MyMessageActivity.class, new Intent(app(), MyMessageActivity.class)), MessageAdapter.class);
        waitUntil("the messages show", () -> rows(messages) == 2);
        assertEquals("短消息", ((TextView) row(messages, 0).findViewById(R.id.my_message)).getText().toString());
        // Tapped as soon as it shows, before the row counts its lines (Robolectric's legacy text
        // layout counts one line for any text).
        TextView longOne = (TextView) row(messages, 1).findViewById(R.id.my_message);
        assertEquals(LONG, longOne.getText().toString());
        longOne.performClick();
        ShowAllTextActitivty full = startNext(ShowAllTextActitivty.class);
        assertEquals(LONG, text(full, R.id.tvContent));
    }

    @Test
    public void noticePushOpensTheNoticesThatTheServerHolds() {
        login("13913000032", "Ay");
        synchronized (backend) {
            backend.messages.notice("系统维护通知");
        }
        MyMessageActivity screen = open(MyMessageActivity.class,
                new Intent(app(), MyMessageActivity.class).putExtra("toPageIndex", 1));
        assertEquals(1, screen.viewPager.getCurrentItem());
        ListView notices = list(screen, MessageAdapter2.class);
        waitUntil("the notices show", () -> rows(notices) > 0);
        assertEquals("系统维护通知", ((TextView) row(notices, 0).findViewById(R.id.my_message)).getText().toString());

        // No personal message yet: the first tab says so.
        click(screen, R.id.tvTitleTab1);
        assertEquals(0, screen.viewPager.getCurrentItem());
        // The empty text belongs to the page that holds the message list, two parents up from the
        // list.
        View page = (View) list(screen, MessageAdapter.class).getParent().getParent();
        TextView empty = (TextView) page.findViewById(R.id.tvLoadingText);
        waitUntil("the empty messages page", () -> empty.isShown()
                && empty.getText().toString().equals(screen.getString(R.string.MyMessageFragment_no_data)));
    }
}
