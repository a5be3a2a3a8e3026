/*
 * Robolectric tests take a signed-in provider from a customer's chat to the list of open orders
 * with that customer, then take one order or finish one in service. demands seeds the shared
 * backend under its lock and returns the ids. currentOrders then goes from the provider home,
 * through the chat and its title button, to the order list, and waits for two rows. Each test acts
 * on a row and then checks the backend, the toast and the next screen.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.list;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.row;
import static com.meldevex.woban.AppDriver.rows;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.waitUntil;
import static com.meldevex.woban.activity.MessageChatActivityTest.chat;
import static com.meldevex.woban.activity.MessageChatActivityTest.login;
import static com.meldevex.woban.activity.MessageChatActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.adapter.MyServiceUndoneForChatAdapter;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** A provider's "current order" in a chat lists the open orders with that customer; take and finish there. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceUndoneForChatActivityTest {
    /**
     * The same backend object the app's requests reach; every read or write below holds its lock.
     */
    private final Backend backend = backend();

    @After
    public void closeScreens() {
        // Closes the screens a test opened, so the next test starts without them.
        MessageChatActivityTest.closeAll();
    }

    /** Two demands of the customer, and a provider who signs in; returns the ids. */
    private String[] demands(String providerPhone, String customerPhone, String... contents) {
        String provider = login(providerPhone, "Bee");
        String customer = login(customerPhone, "Ay");
        // Layout is the demand ids in the order given, then the provider id, then the customer id;
        // with two contents, ids[2] is the provider and ids[3] the customer, which both tests rely
        // on.
        String[] ids = new String[contents.length + 2];
        synchronized (backend) {
            // Marks the provider free ("is_free" = "1") before any screen loads.
            backend.accounts.users.get(provider).put("is_free", "1");
            for (int i = 0; i < contents.length; i++) {
                // Each demand belongs to the customer, with type "11", price "50" and fixed
                // coordinates; only its "demand_id" is kept.
                ids[i] = (String) backend.demands.create(customer, "11", contents[i], "50", "39.9", "116.4").get("demand_id");
            }
        }
        ids[contents.length] = provider;
        ids[contents.length + 1] = customer;
        return ids;
    }

    /** In provider mode, the chat with the customer opens its current orders; returns the list on screen. */
    private ListView currentOrders(String providerPhone, String customerId) {
        login(providerPhone, "Bee");
        // Opening MakeMoneyActivity first puts the provider in provider mode, the mode in which
        // the chat offers the current orders.
        open(MakeMoneyActivity.class, new Intent(app(), MakeMoneyActivity.class));
        MessageChatActivity chat = chat(customerId, "Ay");
        // The title button appears only once the chat has loaded, so it is clicked only after it
        // becomes visible.
        waitUntil("the current order button shows",
                () -> chat.findViewById(R.id.tvTitleRight).getVisibility() == View.VISIBLE);
        click(chat, R.id.tvTitleRight);
        MyServiceUndoneForChatActivity screen = startNext(MyServiceUndoneForChatActivity.class);
        // The order screen must receive the customer's id as "demander_id".
        assertEquals(customerId, screen.getIntent().getStringExtra("demander_id"));
        ListView list = list(screen, MyServiceUndoneForChatAdapter.class);
        // Waits for two rows, one for each demand seeded by demands.
        waitUntil("the orders show", () -> rows(list) == 2);
        return list;
    }

    @Test
    public void takesAnOpenOrderFromTheChat() {
        String[] ids = demands("13913000042", "13913000041", "擦窗户", "修水管");
        ListView orders = currentOrders("13913000042", ids[3]);
        // Row order is not assumed: if row 0 reads "擦窗户", the taken demand is ids[0], otherwise
        // ids[1].
        String taken = "擦窗户".equals(((TextView) row(orders, 0).findViewById(R.id.tvContent)).getText().toString()) ? ids[0]
                : ids[1];
        Button take = (Button) row(orders, 0).findViewById(R.id.btnGetDemand);
        assertEquals(app().getString(R.string.com_accept_order), take.getText().toString());
        take.performClick();
        // The row is looked up again on every poll, because the list may rebuild its row views
        // after the click.
        waitUntil("the order is asked for", () -> app().getString(R.string.com_wait)
                .equals(((Button) row(orders, 0).findViewById(R.id.btnGetDemand)).getText().toString()));
        assertFalse(row(orders, 0).findViewById(R.id.btnGetDemand).isEnabled());
        assertEquals(app().getString(R.string.com_accept_demand_success_demander_choosing), toast());
        synchronized (backend) {
            // A successful take leaves status "1" and lists only the provider (ids[2]) as
            // applicant.
            assertEquals("1", backend.demands.demand(taken).get("demand_status"));
            assertEquals(List.of(ids[2]), backend.demands.demand(taken).get("applicants"));
        }
    }

    @Test
    public void finishesTheOrderInServiceFromTheChat() {
        String[] ids = demands("13913000044", "13913000043", "搬家", "遛狗");
        // Puts the first demand in service with this provider (service_id and status "3"), so its
        // row shows the finish button.
        synchronized (backend) {
            Map<String, Object> served = backend.demands.demand(ids[0]);
            served.put("service_id", ids[2]);
            served.put("demand_status", "3");
        }
        ListView orders = currentOrders("13913000044", ids[3]);
        // Picks whichever row shows the finish button, since the list order is not fixed.
        View inService = row(orders, 0).findViewById(R.id.btnFinishDemand).getVisibility() == View.VISIBLE ? row(orders, 0)
                : row(orders, 1);
        assertEquals("搬家", ((TextView) inService.findViewById(R.id.tvContent)).getText().toString());
        inService.findViewById(R.id.btnFinishDemand).performClick();
        // Polls the backend until the served demand reaches status "4".
        waitUntil("the order is finished", () -> {
            synchronized (backend) {
                return "4".equals(backend.demands.demand(ids[0]).get("demand_status"));
            }
        });
        waitUntil("the toast", () -> app().getString(R.string.com_execute_over).equals(toast()));
        Intent home = nextStarted(MakeMoneyActivity.class);
        // Default 0 means a missing extra fails this check; finishing must return to page 1.
        assertEquals(1, home.getIntExtra("second_page", 0));
    }
}
