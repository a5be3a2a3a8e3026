/*
 * Tests the list of open demands that a customer reaches from the chat's current order button. It
 * reuses MessageChatActivityTest's login, open, chat and closeAll, so its screens are tracked and
 * closed the same way. The demands are created directly in the backend, and the screen is reached
 * by opening the home screen, then the chat, then the title button. The tests then cancel one
 * demand and check that paging keeps the scroll position.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.list;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.pullUp;
import static com.meldevex.woban.AppDriver.row;
import static com.meldevex.woban.AppDriver.rows;
import static com.meldevex.woban.AppDriver.settle;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.waitUntil;
import static com.meldevex.woban.activity.MessageChatActivityTest.chat;
import static com.meldevex.woban.activity.MessageChatActivityTest.login;
import static com.meldevex.woban.activity.MessageChatActivityTest.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyDemandUndoneForChatAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** A customer's "current order" in a chat lists the open demands the provider may take; cancel there. */
@RunWith(RobolectricTestRunner.class)
public class MyDemandUndoneForChatActivityTest {
    /**
     * Taken once per test instance; every read or write of it below locks on it.
     */
    private final Backend backend = backend();

    @After
    public void closeScreens() {
        MessageChatActivityTest.closeAll();
    }

    /** Opens the signed-in customer's chat with the provider and its "current order" list. */
    private static MyDemandUndoneForChatActivity fromChat(String providerId) {
        // The home screen is opened before the chat, as in the chat test's saved address case.
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        MessageChatActivity chat = chat(providerId, "Bee");
        waitUntil("the current order button shows",
                () -> chat.findViewById(R.id.tvTitleRight).getVisibility() == View.VISIBLE);
        click(chat, R.id.tvTitleRight);
        // startNext launches the screen that the title button asked for, so it can be tested.
        return startNext(MyDemandUndoneForChatActivity.class);
    }

    @Test
    public void cancelsAnOpenDemandFromTheChat() {
        String bee = login("13913000052", "Bee");
        String ay = login("13913000051", "Ay");
        String kept;
        String cancelled;
        synchronized (backend) {
            // Both demands belong to Ay, the signed-in customer, and no provider is set on either;
            // the first is kept and the second is cancelled.
            kept = (String) backend.demands.create(ay, "11", "擦窗户", "50", "39.9", "116.4").get("demand_id");
            cancelled = (String) backend.demands.create(ay, "12", "做晚饭", "80", "39.9", "116.4").get("demand_id");
        }
        MyDemandUndoneForChatActivity screen = fromChat(bee);
        assertEquals(bee, screen.getIntent().getStringExtra("service_id"));
        ListView demands = list(screen, MyDemandUndoneForChatAdapter.class);
        waitUntil("the demands show", () -> rows(demands) == 2);
        // The list order of the two rows is not fixed, so the row showing 做晚饭 is found by its
        // text.
        int dinner = "做晚饭".equals(((TextView) row(demands, 0).findViewById(R.id.tvContent)).getText().toString()) ? 0 : 1;
        assertEquals("做晚饭", ((TextView) row(demands, dinner).findViewById(R.id.tvContent)).getText().toString());
        row(demands, dinner).findViewById(R.id.btnCancel).performClick();
        waitUntil("the row goes", () -> rows(demands) == 1);
        assertEquals(app().getString(R.string.MyDemandUndoneFragment_del_demand_success), toast());
        synchronized (backend) {
            // The cancelled demand's status becomes "6" while the other stays at "0", so the
            // cancel affected only the chosen row.
            assertEquals("6", backend.demands.demand(cancelled).get("demand_status"));
            assertEquals("0", backend.demands.demand(kept).get("demand_status"));
        }
        demands.performItemClick(row(demands, 0), 1, 1);
        Intent detail = nextStarted(DemandDetailActivity.class);
        assertEquals(kept, detail.getStringExtra("demandId"));
        // The remaining row opens the detail screen for the kept demand, with identity 10.
        assertEquals(10, detail.getIntExtra("identity", 0));
    }

    @Test
    public void loadingTheNextPageKeepsTheListWhereTheUserScrolled() {
        String bee = login("13913000054", "Bee");
        String ay = login("13913000053", "Ay");
        synchronized (backend) {
            // The loop runs from 0 to 15, which makes 16 demands: a first page of 15 and one more
            // on the next page.
            for (int i = 0; i <= 15; i++) {
                backend.demands.create(ay, "11", "page item " + i, "50", "39.9", "116.4");
            }
        }
        ListView demands = list(fromChat(bee), MyDemandUndoneForChatAdapter.class);
        waitUntil("the first page shows", () -> rows(demands) == 15);
        pullUp(demands);
        // The first visible position is read right after the pull, before the extra row arrives,
        // so the check shows that adding the page does not move the list.
        int inView = demands.getFirstVisiblePosition();
        waitUntil("the next page is added", () -> rows(demands) == 16);
        settle();
        assertEquals("the rows in view stay", inView, demands.getFirstVisiblePosition());
    }
}
