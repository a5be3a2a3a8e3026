/*
 * Drives the customer's my-demands page in MainActivity against demands created directly on the
 * backend. demandOf signs a customer in and creates a demand, myDemands opens MainActivity on page
 * 1, rows waits for a text in the list of a given adapter type, and mine finds views of this page
 * from the list. The tests cover opening a detail, cancelling, the finished list with issue again,
 * refresh with the avatar, and paging; backend records are changed under its monitor.
 */
package com.meldevex.woban.fragment;

import static com.meldevex.woban.AppDriver.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.DemandDetailActivity;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.activity.UserCenterActivity;
import com.meldevex.woban.adapter.MyDemandUndoneAdapter;
import com.meldevex.woban.adapter.MyDemandsDoneAdapter;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** The customer's my-demands tab, its unfinished and finished lists. */
@RunWith(RobolectricTestRunner.class)
public class MyDemandFragmentTest {
    private final Backend backend = backend();

    /** Signs the customer in and publishes a demand with the given text for them on the server; returns it. */
    public static Map<String, Object> demandOf(String phone, String content) {
        String me = signIn(phone, "Customer");
        // The main screen that sign-in starts is taken off the queue so later nextStarted checks
        // see only new starts.
        nextStarted(MainActivity.class);
        Backend backend = backend();
        synchronized (backend) {
            // The returned map is the backend's own record, so tests change the demand by putting
            // into it.
            return backend.demands.create(me, "1", content, "50", "30.0", "120.0");
        }
    }

    /** MainActivity on its my-demands page, as the app opens it after publishing. */
    static MainActivity myDemands() {
        Intent intent = new Intent(app(), MainActivity.class);
        intent.putExtra("page", 1);
        return start(MainActivity.class, intent);
    }

    /** The list of the given adapter type, once it shows a row with the text. */
    static ListView rows(MainActivity main, Class<?> adapter, String text) {
        ListView list = list(main, adapter);
        waitUntil("the list shows " + text, () -> row(list, text) != null);
        return list;
    }

    /** A view of the my-demands page (not of the other pages' title bars), found from its list. */
    static View mine(ListView list, int id) {
        View view = list;
        // Climbs parents until one contains an mTitleView; the first such ancestor is this page,
        // so ids shared with other pages' title bars are not picked up. The list must have such an
        // ancestor.
        while (view.findViewById(R.id.mTitleView) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    @Test
    public void publishedDemandIsListedUnfinishedAndOpensItsDetail() {
        Map<String, Object> demand = demandOf("13910000001", "fix my sink");
        MainActivity main = myDemands();
        ListView list = rows(main, MyDemandUndoneAdapter.class, "fix my sink");
        View row = row(list, "fix my sink");
        // The click needs the row's adapter position, which the list computes from the view.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, position);
        Intent detail = nextStarted(DemandDetailActivity.class);
        assertEquals(demand.get("demand_id"), detail.getStringExtra("demandId"));
        // The detail is opened with identity 10 and the demand's id, and the screen started with
        // that intent must load the demand's text.
        assertEquals(10, detail.getIntExtra("identity", 0));
        DemandDetailActivity screen = start(DemandDetailActivity.class, detail);
        waitUntil("the detail shows the demand", () -> "fix my sink".equals(text(screen, R.id.tvContent)));
    }

    @Test
    public void cancellingFromTheListRemovesItAndOneTakenMeanwhileStays() {
        Map<String, Object> taken = demandOf("13910000002", "take out the trash");
        Map<String, Object> demand;
        synchronized (backend) {
            demand = backend.demands.create((String) taken.get("user_id"), "1", "walk the dog", "50", "30.0", "120.0");
        }
        MainActivity main = myDemands();
        ListView list = rows(main, MyDemandUndoneAdapter.class, "walk the dog");
        // The status changes on the server after the list was loaded, so the row still offers
        // cancel and the server's answer decides.
        synchronized (backend) {
            taken.put("demand_status", "3");
        }
        row(list, "take out the trash").findViewById(R.id.btnCancel).performClick();
        waitUntil("the list shows it in service", () -> row(list, "take out the trash") != null
                && !row(list, "take out the trash").findViewById(R.id.btnCancel).isShown());
        // A refused cancel reloads the row with btnCancel hidden and the del_demand_executed
        // toast, while the other demand leaves the list with status 6 on the server and the taken
        // one keeps 3.
        assertEquals(main.getString(R.string.MyDemandUndoneFragment_del_demand_executed), toast());

        row(list, "walk the dog").findViewById(R.id.btnCancel).performClick();
        waitUntil("the row leaves the list", () -> row(list, "walk the dog") == null);
        assertEquals(main.getString(R.string.MyDemandUndoneFragment_del_demand_success), toast());
        synchronized (backend) {
            assertEquals("6", demand.get("demand_status"));
            assertEquals("3", taken.get("demand_status"));
        }
    }

    @Test
    public void doneTabListsFinishedDemandsAndIssueAgainPublishesTheSameContent() {
        Map<String, Object> demand = demandOf("13910000003", "paint the fence");
        synchronized (backend) {
            // Status 5 puts the demand in the finished list reached through the
            // com_completed_demand tab.
            demand.put("demand_status", "5");
        }
        MainActivity main = myDemands();
        find(main.getWindow().getDecorView(), main.getString(R.string.com_completed_demand)).performClick();
        ListView list = rows(main, MyDemandsDoneAdapter.class, "paint the fence");
        int before;
        synchronized (backend) {
            // Issue again appends a new demand, so its index is the old size.
            before = backend.demands.all.size();
        }
        row(list, "paint the fence").findViewById(R.id.btnIssueAgain).performClick();
        waitUntil("issued again", () -> main.getString(R.string.com_issue_success).equals(toast()));
        Intent next = nextStarted(MainActivity.class);
        assertEquals(1, next.getIntExtra("page", 0));
        synchronized (backend) {
            Map<String, Object> again = backend.demands.all.get(before);
            assertEquals("paint the fence", again.get("demand_content"));
            // The key is spelled demadn_coins as the backend stores it; the copy keeps the 50
            // coins and the owner and starts at status 0.
            assertEquals("50", again.get("demadn_coins"));
            assertEquals("0", again.get("demand_status"));
            assertEquals(demand.get("user_id"), again.get("user_id"));
        }
    }

    @Test
    public void refreshShowsWhatWasPublishedMeanwhileAndTheAvatarOpensTheUserCenter() {
        Map<String, Object> first = demandOf("13910000004", "feed the cat");
        MainActivity main = myDemands();
        ListView list = rows(main, MyDemandUndoneAdapter.class, "feed the cat");
        synchronized (backend) {
            backend.demands.create((String) first.get("user_id"), "1", "wash the car", "20", "30.0", "120.0");
        }
        // wash the car is added after the list loaded; only the refresh through ivTitleRight shows
        // it.
        mine(list, R.id.ivTitleRight).performClick();
        rows(main, MyDemandUndoneAdapter.class, "wash the car");
        mine(list, R.id.ivTitleLeft).performClick();
        assertEquals("MainActivity", nextStarted(UserCenterActivity.class).getStringExtra("identity"));
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilThereIsNoMore() {
        Map<String, Object> first = demandOf("13910000005", "page item 0");
        synchronized (backend) {
            for (int i = 1; i <= 15; i++) {
                // 16 demands in all, page item 0 to page item 15.
                backend.demands.create((String) first.get("user_id"), "1", "page item " + i, "20", "30.0", "120.0");
            }
        }
        MainActivity main = myDemands();
        ListView list = rows(main, MyDemandUndoneAdapter.class, "page item 15");
        // The first page shows 15 of the 16 demands, and getCount includes two more rows than
        // that, so 17.
        assertEquals(15 + 2, list.getCount());
        pullUp(list);
        // One pull adds the remaining demand, 18 rows; a second finds nothing, shows
        // com_noMoreData and leaves the count at 18.
        waitUntil("the next page is added", () -> list.getCount() == 16 + 2);
        pullUp(list);
        waitUntil("no more", () -> main.getString(R.string.com_noMoreData).equals(toast()));
        assertEquals(16 + 2, list.getCount());
    }
}
