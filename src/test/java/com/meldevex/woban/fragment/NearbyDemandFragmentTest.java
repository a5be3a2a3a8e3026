/*
 * Tests the provider's nearby-demand list on MakeMoneyActivity and supplies static helpers that
 * the other fragment tests import. The helpers create customers, create demands north of a fixed
 * provider location, sign in approved providers, mark demands taken and read a demand's status.
 * Others find a fragment's page, list and rows in the view tree. A demand's latitude is 30.5 plus
 * its offset and its longitude is the provider's, so its distance depends only on the offset. The
 * tests check distance order and the price tab's toggle, taking a demand and what the customer
 * then sees, and the refusal of a second order while one is unfinished.
 */
package com.meldevex.woban.fragment;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.register;
import static com.meldevex.woban.AppDriver.row;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.DemandDetailActivity;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.activity.MakeMoneyActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/**
 * The provider's nearby demands and taking one from the list. The provider stands at
 * 30.5, 114.3, where no other test puts demands, so the nearest rows are this test's own.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyDemandFragmentTest {
    /**
     * The provider's location: provider() sets it as the location properties and waits for the app
     * to save it, and demand() builds its coordinates from the same base.
     */
    static final String LAT = "30.5";
    static final String LON = "114.3";

    /**
     * Shared backend for the instance tests; the static helpers fetch it again themselves.
     */
    private final Backend backend = backend();

    /** Registers a user who signs in later, if at all; returns the id. */
    public static String customer(String phone) {
        // substring(7) of an eleven-digit phone is its last four digits, so each customer gets a
        // distinct display name.
        return register(phone, "顾客" + phone.substring(7));
    }

    /**
     * Creates a demand for customer at the provider's longitude, the given degrees north of 30.5,
     * and returns the server's demand map, whose demand_id the tests read. An offset of 0.001 puts
     * it about 111 metres away, the distance the first test expects.
     */
    public static Map<String, Object> demand(String customer, String content, String coins, double north) {
        Backend backend = backend();
        synchronized (backend) {
            return backend.demands.create(customer, "11", content, coins, String.valueOf(30.5 + north), LON);
        }
    }

    /**
     * Signs in a provider the back office approved; the home screen saves the location that the
     * location stand-in's setting gives. Returns the id.
     */
    public static String provider(String phone) {
        // Both properties are set before sign-in and the home screen, so the location the app
        // reads is LAT, LON.
        System.setProperty("baidu.location.latitude", LAT);
        System.setProperty("baidu.location.longitude", LON);
        String id = signIn(phone, "师傅" + phone.substring(7));
        Backend backend = backend();
        synchronized (backend) {
            // Approval is recorded before MainActivity starts, so the home screen meets an already
            // approved provider.
            backend.users.review(id, true);
        }
        startNext(MainActivity.class);
        // The empty-string default keeps the check false until the home screen writes latitude
        // into sp_coordinate_info.
        waitUntil("the location is saved", () -> LAT.equals(app().getSharedPreferences("sp_coordinate_info", 0)
                .getString("latitude", "")));
        return id;
    }

    /** Gives the demand to the provider, in service, as taking it does. */
    public static void taken(String demandId, String provider) {
        Backend backend = backend();
        synchronized (backend) {
            // Both fields change under one lock, so no backend reader sees the provider without
            // status 3.
            backend.demands.demand(demandId).put("service_id", provider);
            backend.demands.demand(demandId).put("demand_status", "3");
        }
    }

    public static String status(String demandId) {
        Backend backend = backend();
        synchronized (backend) {
            // The status as the server keeps it, a string: "0" on a new demand, "3" in service,
            // "4" once finished in these tests.
            return (String) backend.demands.demand(demandId).get("demand_status");
        }
    }

    /** The list of the page of that fragment type on the screen, once it shows a row with the text. */
    public static ListView list(Activity screen, Class<?> page, String content) {
        // The pull-refresh container's first child is the ListView; the method returns only once a
        // row with the text shows, so callers can assert on loaded rows.
        View view = page(screen, page);
        ListView list = (ListView) ((ViewGroup) view.findViewById(R.id.mPullRefreshListView)).getChildAt(0);
        waitUntil("a row shows " + content, () -> row(list, content) != null);
        return list;
    }

    /** The view of the screen's page of that fragment type. */
    public static View page(Activity screen, Class<?> page) {
        // The search starts at the decor view, so any attached page in the window is found; the
        // test fails, naming the fragment type, when none is.
        View view = page(screen.getWindow().getDecorView(), page);
        assertNotNull("no page " + page.getSimpleName(), view);
        return view;
    }

    /**
     * Depth-first in child order: a view whose R.id.fragment tag is an instance of the type is
     * returned, otherwise each child is searched and the first match wins; null when nothing
     * matches. The instanceof check in the loop condition ends the loop at once for views that are
     * not groups.
     */
    private static View page(View view, Class<?> page) {
        if (page.isInstance(view.getTag(R.id.fragment))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = page(((ViewGroup) view).getChildAt(i), page);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Text of the TextView with that id inside row; a missing view or another widget type throws
     * rather than returning a value.
     */
    public static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Content text of the first demand row. When child 0 has no tvContent view, child 1 is read
     * instead, so at most one leading non-demand child is skipped.
     */
    public static String firstRow(ListView list) {
        return ((TextView) list.getChildAt(list.getChildAt(0).findViewById(R.id.tvContent) == null ? 1 : 0)
                .findViewById(R.id.tvContent)).getText().toString();
    }

    /**
     * Each tab under llScreeningLayout is a group whose first child is its label; the first tab
     * whose label equals name is clicked, and the test fails when none matches.
     */
    public static void clickTab(Activity screen, String name) {
        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.llScreeningLayout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (name.equals(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString())) {
                tabs.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    @Test
    public void nearbyDemandsShowTheirDistanceInTheOrderOfTheChosenTab() {
        String customer = customer("13911000001");
        // 0.001 north is about 111 metres and 0.02 about 2.2 km; the near demand is also the cheap
        // one (0.5 against 9999), so the two sorts give opposite orders.
        demand(customer, "近处保洁", "0.5", 0.001);
        demand(customer, "远处保洁", "9999", 0.02);
        provider("13911000002");
        MakeMoneyActivity home = start(MakeMoneyActivity.class);
        // Waiting for the far row makes sure both demands have loaded before their order is
        // checked.
        ListView list = list(home, NearbyDemandFragment.class, "远处保洁");

        // the distance tab first: nearest first, each with its distance from the saved location
        assertEquals("近处保洁", firstRow(list));
        // 0.001 degree of latitude at about 111 km per degree gives 111 metres.
        assertEquals("111米", rowText(row(list, "近处保洁"), R.id.tvDistance));
        synchronized (backend) {
            // The provider's saved latitude also reaches the server's account record.
            assertEquals(LAT, backend.accounts.byPhone("13911000002").get("lat"));
        }
        // The first tap on the price tab puts the dearest first: 9999 above 0.5.
        clickTab(home, "价格");
        waitUntil("the dearest first", () -> "远处保洁".equals(firstRow(list)));
        // The same tab tapped again reverses the price order.
        clickTab(home, "价格");
        waitUntil("a second tap flips to the cheapest first", () -> "近处保洁".equals(firstRow(list)));
    }

    @Test
    public void takingADemandFromTheListMakesItMyOrderAndShowsMeToTheCustomer() {
        String customerPhone = "13911000003";
        String customer = customer(customerPhone);
        String id = (String) demand(customer, "上门做饭", "60", 0.002).get("demand_id");
        String provider = provider("13911000004");
        MakeMoneyActivity home = start(MakeMoneyActivity.class);
        ListView list = list(home, NearbyDemandFragment.class, "上门做饭");

        ShadowToast.reset();
        row(list, "上门做饭").findViewById(R.id.btnGetDemand).performClick();
        waitUntil("taken", () -> toast() != null);
        assertEquals("接单成功", toast());
        // Taking from the list gives the same server state that taken() sets: status 3 and this
        // provider as service_id.
        assertEquals("3", status(id));
        synchronized (backend) {
            assertEquals(provider, backend.demands.demand(id).get("service_id"));
        }
        // my unfinished orders open and show it in service
        MakeMoneyActivity orders = startNext(MakeMoneyActivity.class);
        ListView undone = list(orders, MyServiceUndoneFragment.class, "上门做饭");
        assertEquals("服务中", rowText(row(undone, "上门做饭"), R.id.tvStatus));

        // Switches to the customer, who opens the demand's detail with identity 10, the customer
        // side.
        signIn(customerPhone, "");
        Intent detail = new Intent(app(), DemandDetailActivity.class).putExtra("demandId", id).putExtra("identity", 10);
        DemandDetailActivity screen = start(DemandDetailActivity.class, detail);
        waitUntil("the customer sees the provider", () -> screen.findViewById(R.id.llServer).isShown());
        // The provider's name is 师傅 plus the last four digits of the phone, as provider()
        // registered it.
        assertEquals("师傅0004", text(screen, R.id.tvServicerName));
    }

    @Test
    public void aSecondOrderIsRefusedWhileEitherSideHasAnUnfinishedOne() {
        String customer = customer("13911000005");
        String first = (String) demand(customer, "照看老人", "70", 0.003).get("demand_id");
        demand(customer, "照看小孩", "70", 0.004);
        String other = (String) demand(customer("13911000007"), "陪护病人", "70", 0.005).get("demand_id");
        String provider = provider("13911000006");
        // The provider now serves the first demand, so this customer and this provider each have
        // an unfinished order.
        taken(first, provider);
        MakeMoneyActivity home = start(MakeMoneyActivity.class);
        ListView list = list(home, NearbyDemandFragment.class, "陪护病人");

        // the customer I serve: wait; another customer: refused with the app's message
        Button same = (Button) row(list, "照看小孩").findViewById(R.id.btnGetDemand);
        // Another demand of the customer already being served shows a disabled waiting button
        // instead of a get button.
        assertFalse(same.isEnabled());
        assertEquals("等待中", same.getText().toString());
        ShadowToast.reset();
        // Another customer's demand is refused; the toast is asserted at once, with no wait.
        row(list, "陪护病人").findViewById(R.id.btnGetDemand).performClick();
        assertEquals("双方存在未完成的订单", toast());
        // and in its detail
        Intent intent = new Intent(app(), DemandDetailActivity.class).putExtra("demandId", other).putExtra("identity", 11);
        DemandDetailActivity detail = start(DemandDetailActivity.class, intent);
        waitUntil("the get button", () -> detail.findViewById(R.id.btnGetOrder).isShown());
        click(detail, R.id.btnGetOrder);
        // The detail screen refuses with its own message, and the demand stays at status 0.
        assertEquals("您还有未完成的订单", toast());
        assertEquals("0", status(other));
    }
}
