/*
 * Seeds a provider with one reviewed, finished demand and a post with two photos, then opens that
 * provider's profile. The test checks that the profile shows the name, the review text and the
 * second gallery image. It follows the review and gallery links, using firstRow to wait for each
 * list, and opens the second picture from the gallery.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** A provider's profile with its reviews and its work gallery. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void aProfileShowsTheReviewsAndGalleryTheServerHolds() {
        Backend backend = backend();
        String provider;
        synchronized (backend) {
            provider = backend.accounts.register("13915000301", "x", "王师傅");
            backend.users.review(provider, true);
        }
        String customer = signIn("13915000302", "张三");
        synchronized (backend) {
            // Empty coordinates; the demand is only the source of the review and the post link.
            Map<String, Object> demand = backend.demands.create(customer, "11", "打扫", "50", "", "");
            demand.put("service_id", provider);
            // Status "5" with a star rating, a comment and a time in epoch seconds makes this
            // demand the review the profile shows.
            demand.put("demand_status", "5");
            demand.put("demand_star", "4");
            demand.put("com_contents", "干净利落");
            demand.put("con_time", "1700000000");
            // The post's two photos are "style/a.jpg" and "style/b.jpg", tied to the demand by its
            // id.
            backend.posts.add(provider, "晒单", "style/a.jpg,style/b.jpg", (String) demand.get("demand_id"));
        }
        Intent intent = new Intent(app(), PersonalInfoActivity.class).putExtra("service_id", provider);
        PersonalInfoActivity profile = start(PersonalInfoActivity.class, intent);
        waitUntil("the profile is shown", () -> "王师傅".equals(text(profile, R.id.id_name)));
        assertTrue(text(profile, R.id.id_servicer_comment).endsWith("干净利落"));
        // The second style image carries the second photo's path in its tag.
        assertTrue(((String) profile.findViewById(R.id.id_servicer_style_img2).getTag()).endsWith("style/b.jpg"));

        click(profile, R.id.id_servicer_comment_layout);
        ServiceCustomerEvaluationActivity reviews = startNext(ServiceCustomerEvaluationActivity.class);
        assertEquals("干净利落", ((TextView) firstRow(reviews).findViewById(R.id.tvContent)).getText().toString());

        click(profile, R.id.id_click_style_layout);
        ServiceStyleActivity gallery = startNext(ServiceStyleActivity.class);
        View work = firstRow(gallery);
        assertEquals("晒单", ((TextView) work.findViewById(R.id.tvContent)).getText().toString());
        ((AdapterView<?>) work.findViewById(R.id.egvImages)).performItemClick(null, 1, 1);
        ViewPagerActivity pictures = startNext(ViewPagerActivity.class);
        assertEquals("2/2", text(pictures, R.id.mTextView));
    }

    /** The first row of the screen's pull-to-refresh list (after its header), once it shows. */
    private static View firstRow(Activity screen) {
        // The pull-to-refresh view's first child is the list itself.
        ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.pull_refresh_list)).getChildAt(0);
        // More than two children means that the header, the first row and at least one more view
        // have been laid out.
        waitUntil("the list shows a row", () -> list.getChildCount() > 2);
        return list.getChildAt(1);
    }
}
