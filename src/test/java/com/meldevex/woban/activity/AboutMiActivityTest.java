/*
 * Checks the about screen in two steps on one activity. A click on the service number opens a
 * dialog, and its confirm button starts a dial intent. A click on the terms text starts a web page
 * screen, and its refresh button reloads that page. The dial check takes the first intent in the
 * application's queue, so the about screen must start nothing else before the dialog is confirmed.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.meldevex.woban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The about screen, its service call and its terms page. */
@RunWith(RobolectricTestRunner.class)
public class AboutMiActivityTest {

    @Test
    public void theServiceNumberIsDialledAndTheTermsPageOpens() {
        AboutMiActivity about = start(AboutMiActivity.class);
        click(about, R.id.service_tel);
        // The latest dialog is read, so the click above must be what opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("4001234567", ((TextView) dialog.findViewById(R.id.tel_num)).getText().toString());
        dialog.findViewById(R.id.sure_btn).performClick();
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        click(about, R.id.information_text);
        WebViewActivity page = startNext(WebViewActivity.class);
        assertEquals("http://www.service.example/backend/custom/demandTerms.php",
                shadowOf(page.webView).getLastLoadedUrl());
        click(page, R.id.iv_refresh);
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
    }
}
