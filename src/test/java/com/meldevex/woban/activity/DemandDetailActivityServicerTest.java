/*
 * Drives the detail screen as a provider sees it (identity 11), with NearbyDemandFragmentTest
 * helpers creating customers, providers and demands and reading status(id). One test reaches the
 * detail through a tap on the nearby list and takes the demand. The other tests open it through
 * detail, for a demand already taken, and then give it up or mark it done. Marking done is
 * followed by signing in as the customer, who then confirms. Backend reads hold the backend's
 * lock.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.row;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.waitUntil;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.customer;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.demand;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.list;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.provider;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.status;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.taken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.meldevex.woban.R;
import com.meldevex.woban.fragment.NearbyDemandFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** DemandDetailActivity as the provider sees it (identity 11): open, take, give up, mark done. */
@RunWith(RobolectricTestRunner.class)
public class DemandDetailActivityServicerTest {
    /**
     * The same object the synchronized blocks lock on.
     */
    private final Backend backend = backend();

    private static DemandDetailActivity detail(String demandId) {
        Intent intent = new Intent(app(), DemandDetailActivity.class).putExtra("demandId", demandId)
                .putExtra("identity", 11).putExtra("isMyServiceShow", true);
        // Waiting for btnExecuteDemand checks both that loading finished and that the screen
        // picked the taken-demand layout.
        return shown(start(DemandDetailActivity.class, intent), R.id.btnExecuteDemand);
    }

    private static DemandDetailActivity shown(DemandDetailActivity screen, int button) {
        // The condition reads the button every time, so it sees visibility changes made after the
        // screen started.
        waitUntil("the detail shows its button", () -> screen.findViewById(button).isShown());
        return screen;
    }

    /** Answers the dialog with its positive button. */
    private static void sure() {
        // Toasts are cleared first, so a later wait for toast() != null sees only the answer to
        // this confirmation.
        ShadowToast.reset();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aNearbyDemandOpensItsDetailWhereTheProviderTakesIt() {
        String id = (String) demand(customer("13911000101"), "修理水管", "90", 0.006).get("demand_id");
        String provider = provider("13911000102");
        MakeMoneyActivity home = start(MakeMoneyActivity.class);
        ListView list = list(home, NearbyDemandFragment.class, "修理水管");
        View row = row(list, "修理水管");
        // Clicking at the row's own position makes the fragment ask for the detail screen; that
        // exact intent is then used to build the screen.
        list.performItemClick(row, list.getPositionForView(row), 0);
        DemandDetailActivity screen = shown(start(DemandDetailActivity.class, nextStarted(DemandDetailActivity.class)),
                R.id.btnGetOrder);
        assertEquals("修理水管", text(screen, R.id.tvContent));

        // Cleared so the wait below sees the take's toast, not the list's.
        ShadowToast.reset();
        click(screen, R.id.btnGetOrder);
        waitUntil("taken", () -> toast() != null);
        assertEquals("接单成功", toast());
        // After a successful take the app returns to MakeMoneyActivity on page 1.
        assertEquals(1, nextStarted(MakeMoneyActivity.class).getIntExtra("page", 0));
        // "3" is the same in-service status the customer tests use.
        assertEquals("3", status(id));
        synchronized (backend) {
            assertEquals(provider, backend.demands.demand(id).get("service_id"));
        }
    }

    @Test
    public void givingUpReturnsTheDemandToTheNearbyList() {
        String id = (String) demand(customer("13911000103"), "搬运家具", "120", 0.007).get("demand_id");
        taken(id, provider("13911000104"));
        DemandDetailActivity screen = detail(id);

        click(screen, R.id.tvTitleRight);
        // Giving up is the title bar's right action followed by a positive confirmation.
        sure();
        waitUntil("given up", () -> toast() != null);
        assertEquals("已放弃需求", toast());
        assertTrue(screen.isFinishing());
        // Status "0" puts the demand back among the open ones.
        assertEquals("0", status(id));
        // Called to find the demand in the nearby list again; the returned list is not needed.
        list(start(MakeMoneyActivity.class), NearbyDemandFragment.class, "搬运家具");
    }

    @Test
    public void markingTheServiceDoneLetsTheCustomerConfirm() {
        String customerPhone = "13911000105";
        String id = (String) demand(customer(customerPhone), "疏通下水道", "80", 0.008).get("demand_id");
        taken(id, provider("13911000106"));
        synchronized (backend) {
            // Paid now, so that the customer's confirm is not refused later.
            backend.demands.payOnline(id);
        }
        DemandDetailActivity screen = detail(id);

        click(screen, R.id.btnExecuteDemand);
        sure();
        waitUntil("marked done", () -> toast() != null);
        assertEquals("已完成", toast());
        Intent orders = nextStarted(MakeMoneyActivity.class);
        // Marking done returns to MakeMoneyActivity with second_page 1.
        assertEquals(1, orders.getIntExtra("second_page", 0));
        assertEquals("4", status(id));

        signIn(customerPhone, "");
        Intent mine = new Intent(app(), DemandDetailActivity.class).putExtra("demandId", id).putExtra("identity", 10);
        DemandDetailActivity customerScreen = shown(start(DemandDetailActivity.class, mine), R.id.btnDemandConfirm);
        // Checked because the confirm button could be shown yet disabled.
        assertTrue(customerScreen.findViewById(R.id.btnDemandConfirm).isEnabled());
        click(customerScreen, R.id.btnDemandConfirm);
        sure();
        // The customer's confirmation moves the status to "7", as in the customer-side rating
        // test.
        waitUntil("confirmed", () -> "7".equals(status(id)));
    }
}
