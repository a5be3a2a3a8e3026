/*
 * Tests for paying a demand that a provider is serving, starting from the customer's demand detail
 * screen. inService puts the demand in service and checks that a pay button shows. The offline
 * test confirms the default choice and checks the stored pay type and the refreshed detail. The
 * online test picks the Alipay option, follows the pay web page back to the app, and shows that
 * the demand stays unpaid until the backend records the payment.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.*;
import static com.meldevex.woban.fragment.MyDemandFragmentTest.demandOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.meldevex.woban.R;

import java.net.URL;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** Paying for a demand in service, offline or on the pay page. */
@RunWith(RobolectricTestRunner.class)
public class PaySelectActivityTest {
    private final Backend backend = backend();

    /** A demand of the signed-in customer that a provider serves, unpaid; its detail screen. */
    private static DemandDetailActivity inService(Map<String, Object> demand, String servicerPhone) {
        // Puts the demand in service with the given provider at status "3".
        DemandDetailActivityDemanderTest.served(demand, servicerPhone, "3");
        DemandDetailActivity detail = DemandDetailActivityDemanderTest.detail(demand.get("demand_id"));
        assertTrue(detail.findViewById(R.id.btnPay).isShown());
        return detail;
    }

    @Test
    public void offlinePayMarksTheDemandPaidOffline() {
        Map<String, Object> demand = demandOf("13910002001", "deliver groceries");
        DemandDetailActivity detail = inService(demand, "13910009101");
        click(detail, R.id.btnPay);
        PaySelectActivity pay = startNext(PaySelectActivity.class);
        // Confirming without picking another method pays offline, as the toast below shows.
        click(pay, R.id.button1);
        waitUntil("paid offline", pay::isFinishing);
        assertEquals(pay.getString(R.string.com_offline_pay), toast());
        synchronized (backend) {
            // The demand map is read while holding the lock, since the app's request writes to it.
            assertEquals("1", demand.get("pay_type"));
        }
        DemandDetailActivity after = DemandDetailActivityDemanderTest.detail(demand.get("demand_id"));
        assertEquals(pay.getString(R.string.com_offline_pay), text(after, R.id.tvFeeStatus));
        assertFalse(after.findViewById(R.id.btnPay).isShown());
        // After offline payment the pay button is gone and the customer can confirm the demand.
        assertTrue(after.findViewById(R.id.btnDemandConfirm).isEnabled());
    }

    @Test
    public void onlinePayLeavesTheDemandUnpaidUntilTheBillingServiceSaysPaid() throws Exception {
        Map<String, Object> demand = demandOf("13910002002", "deliver groceries");
        DemandDetailActivity detail = inService(demand, "13910009102");
        click(detail, R.id.btnPay);
        PaySelectActivity select = startNext(PaySelectActivity.class);
        click(select, R.id.btnZFBPay_btn);
        click(select, R.id.button1);
        assertTrue(select.isFinishing());
        PayAlipayActivity alipay = startNext(PayAlipayActivity.class);
        WebView web = (WebView) alipay.findViewById(R.id.wv_wap);
        String url = shadowOf(web).getLastLoadedUrl();
        // The pay page is loaded with the demand id as its trade number.
        assertTrue(url, url.endsWith("payWithAlipay.shtml?tradeNo=" + demand.get("demand_id")));
        // Acts as if the page navigated to "mydemand", resolved against the pay URL; the page's
        // client must catch it, open MainActivity on page 1 and close.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, new URL(new URL(url), "mydemand").toString());
        assertEquals(1, nextStarted(MainActivity.class).getIntExtra("page", 0));
        assertTrue(alipay.isFinishing());
        synchronized (backend) {
            // Leaving the pay page does not mark the demand paid; payOnline then records the
            // payment on the backend side.
            assertEquals("0", demand.get("pay_status"));
            backend.demands.payOnline((String) demand.get("demand_id"));
        }
        DemandDetailActivity after = DemandDetailActivityDemanderTest.detail(demand.get("demand_id"));
        // A freshly opened detail shows the paid label.
        assertEquals(after.getString(R.string.com_pay_over), text(after, R.id.tvFeeStatus));
        assertFalse(after.findViewById(R.id.btnPay).isShown());
    }
}
