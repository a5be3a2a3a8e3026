/*
 * Drives MakeMoneyActivity on its my-services page (extra page 1) and checks the provider's side
 * of orders. The unfinished tab lists a taken demand with its in-service label, opens its detail
 * as servicer and finishes it. A demand appointed to the provider can be applied for, which leaves
 * status 1 and adds the provider to the applicants. The finished tab shows orders set to status 7,
 * including one added after the activity is paused and handed a new intent. Demands and providers
 * come from NearbyDemandFragmentTest's static helpers, and backend maps are edited directly under
 * the backend's lock before the screen reads them.
 */
package com.meldevex.woban.fragment;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.row;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.waitUntil;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.customer;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.demand;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.list;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.page;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.provider;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.status;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.rowText;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.taken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.DemandDetailActivity;
import com.meldevex.woban.activity.MakeMoneyActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** My services in MakeMoneyActivity: the two tabs, unfinished orders, finished ones. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceFragmentTest {
    /**
     * The shared backend; every read or write of its demand maps in these tests happens inside
     * synchronized (backend).
     */
    private final Backend backend = backend();

    /**
     * Starts MakeMoneyActivity on page 1 with the given second_page; the tests pass 0 to land on
     * the unfinished tab, and the new intent in the finished-orders test passes 1 for the finished
     * tab.
     */
    private static MakeMoneyActivity myServices(int secondPage) {
        return start(MakeMoneyActivity.class, new Intent(app(), MakeMoneyActivity.class).putExtra("page", 1)
                .putExtra("second_page", secondPage));
    }

    /**
     * Clicks the row showing content and checks the detail intent it starts: identity 11, the
     * servicer side, and isMyServiceShow true. The position comes from getPositionForView, so the
     * click matches the row actually found, whatever its index.
     */
    private static void open(ListView list, String content) {
        View row = row(list, content);
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent detail = nextStarted(DemandDetailActivity.class);
        assertEquals(11, detail.getIntExtra("identity", 0));
        assertTrue(detail.getBooleanExtra("isMyServiceShow", false));
    }

    @Test
    public void anUnfinishedOrderOpensItsDetailAndIsFinishedFromTheList() {
        // Each demand in these tests gets its own latitude offset, here 0.01 north of the
        // provider's 30.5.
        String id = (String) demand(customer("13911000201"), "粉刷墙面", "300", 0.01).get("demand_id");
        // Status 3 with this provider as service_id is the state the unfinished list shows as in
        // service.
        taken(id, provider("13911000202"));
        ListView undone = list(myServices(0), MyServiceUndoneFragment.class, "粉刷墙面");
        View row = row(undone, "粉刷墙面");
        assertEquals("服务中", rowText(row, R.id.tvStatus));
        open(undone, "粉刷墙面");

        // Clearing the last toast lets the wait below see only the toast this click raises.
        ShadowToast.reset();
        row.findViewById(R.id.btnFinishDemand).performClick();
        waitUntil("finished", () -> toast() != null);
        assertEquals("已完成", toast());
        // Finishing moves the server's demand_status from 3 to 4.
        assertEquals("4", status(id));
        // my services open again on the finished tab
        MakeMoneyActivity after = startNext(MakeMoneyActivity.class);
        // tvTitleTab2 being selected means the finished tab is the one shown.
        assertTrue(page(after, MyServiceFragment.class).findViewById(R.id.tvTitleTab2).isSelected());
    }

    @Test
    public void applyingForADemandPublishedForMeLeavesTheChoiceToTheCustomer() {
        String id = (String) demand(customer("13911000203"), "代写材料", "50", 0.011).get("demand_id");
        String provider = provider("13911000204");
        // With appoint_id set to this provider, the demand shows in the provider's unfinished list
        // with a get button.
        synchronized (backend) {
            backend.demands.demand(id).put("appoint_id", provider);
        }
        ListView undone = list(myServices(0), MyServiceUndoneFragment.class, "代写材料");

        ShadowToast.reset();
        row(undone, "代写材料").findViewById(R.id.btnGetDemand).performClick();
        waitUntil("applied", () -> toast() != null);
        assertEquals("抢单成功，等待需求者选择", toast());
        // Applying does not assign service_id: the status stays 1 and the provider is only added
        // to applicants.
        synchronized (backend) {
            assertEquals("1", backend.demands.demand(id).get("demand_status"));
            assertTrue(((List<?>) backend.demands.demand(id).get("applicants")).contains(provider));
        }
        // The refreshed row disables its get button once the application is recorded.
        waitUntil("the row waits", () -> !row(undone, "代写材料").findViewById(R.id.btnGetDemand).isEnabled());
    }

    @Test
    public void finishedOrdersShowInTheSecondTab() {
        String id = (String) demand(customer("13911000205"), "安装空调", "200", 0.012).get("demand_id");
        taken(id, provider("13911000206"));
        synchronized (backend) {
            // Status 7 is one of the states the finished tab lists.
            backend.demands.demand(id).put("demand_status", "7");
        }
        // Built through a controller rather than start, so the same activity can later be paused,
        // given a new intent and resumed.
        ActivityController<MakeMoneyActivity> controller = Robolectric.buildActivity(MakeMoneyActivity.class,
                new Intent(app(), MakeMoneyActivity.class).putExtra("page", 1).putExtra("second_page", 0)).setup();
        MakeMoneyActivity screen = controller.get();
        View tabs = page(screen, MyServiceFragment.class);
        // Clicking the second tab switches the pager to finished orders; the asserts below check
        // that only tab 2 ends up selected.
        tabs.findViewById(R.id.tvTitleTab2).performClick();
        ListView done = list(screen, MyServiceDoneFragment.class, "安装空调");
        assertTrue(tabs.findViewById(R.id.tvTitleTab2).isSelected());
        assertFalse(tabs.findViewById(R.id.tvTitleTab1).isSelected());
        // A finished row opens its detail as servicer too, with identity 11.
        open(done, "安装空调");

        // an order finished later shows when the app brings my services back to this tab
        String later = (String) demand(customer("13911000207"), "修理水管", "80", 0.013).get("demand_id");
        // The provider's id is looked up by phone, so the second order goes to the same provider
        // as the first.
        taken(later, backend.accounts.byPhone("13911000206").get("user_id").toString());
        synchronized (backend) {
            backend.demands.demand(later).put("demand_status", "7");
        }
        // pause, newIntent with second_page 1, then resume: the later order must appear, so the
        // resumed screen reloads the finished tab.
        controller.pause().newIntent(new Intent(app(), MakeMoneyActivity.class).putExtra("page", 1)
                .putExtra("second_page", 1)).resume();
        list(screen, MyServiceDoneFragment.class, "修理水管");
    }
}
