/*
 * Tests the provider's sun order for a finished job, reached from the demand detail's publish
 * button. Three photos are added through the add cell, the picker dialog and a stubbed picker
 * answer, and one is then removed in PictureShowModifyActivity, whose result is passed back by
 * hand. On publish, the newest post must hold the demand id, the text and exactly two uploaded
 * photos.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.answerPicture;
import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitUntil;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.customer;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.demand;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.provider;
import static com.meldevex.woban.fragment.NearbyDemandFragmentTest.taken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.meldevex.woban.R;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** The provider's sun order of a finished job, with photos (PictureShowModifyActivity). */
@RunWith(RobolectricTestRunner.class)
public class NewSunOrderActivityTest {
    private final Backend backend = backend();

    /** Picks a photo from the gallery as the user does: the add cell, the dialog, the picker's answer. */
    private static void addPhoto(NewSunOrderActivity screen) throws IOException {
        GridView grid = (GridView) screen.findViewById(R.id.mExpandGridView);
        // The last grid cell is the add cell; its view is built through the adapter and its
        // picture clicked.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.ivPicture).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        // Answers the gallery picker with an 8 by 8 picture.
        answerPicture(screen, 8, 8);
    }

    @Test
    public void aSunOrderWithTwoPhotosIsStoredWithBoth() throws IOException {
        String id = (String) demand(customer("13911000301"), "修剪花园", "150", 0.013).get("demand_id");
        taken(id, provider("13911000302"));
        synchronized (backend) {
            // Status "7" together with identity 11 below is the state in which this test expects
            // the detail screen to show the publish button.
            backend.demands.demand(id).put("demand_status", "7");
        }
        Intent intent = new Intent(app(), DemandDetailActivity.class).putExtra("demandId", id).putExtra("identity", 11);
        DemandDetailActivity detail = start(DemandDetailActivity.class, intent);
        waitUntil("the publish button", () -> detail.findViewById(R.id.btnPublish).isShown());
        click(detail, R.id.btnPublish);
        NewSunOrderActivity screen = startNext(NewSunOrderActivity.class);

        type(screen, R.id.etContent, "花园修剪完毕");
        addPhoto(screen);
        addPhoto(screen);
        addPhoto(screen);
        // the second photo is opened and removed
        GridView grid = (GridView) screen.findViewById(R.id.mExpandGridView);
        // Cell 1 is the second photo; clicking it opens the picture screen for a result.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ivPicture).performClick();
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        PictureShowModifyActivity picture = start(PictureShowModifyActivity.class, open.intent);
        click(picture, R.id.mButton);
        assertTrue(picture.isFinishing());
        // Passes the picture screen's result code back to the sun order screen, as the system
        // would when it closes.
        shadowOf(screen).receiveResult(open.intent, shadowOf(picture).getResultCode(), null);
        // Three cells remain: two photos and the add cell.
        assertEquals(3, grid.getAdapter().getCount());

        click(screen, R.id.tvTitleRight);
        waitUntil("published", screen::isFinishing);
        synchronized (backend) {
            Map<String, Object> post = backend.posts.posts.get(backend.posts.posts.size() - 1);
            assertEquals(id, post.get("demand_id"));
            assertEquals("花园修剪完毕", post.get("content"));
            // Photos are stored comma-separated; each must be a key in the backend's file storage.
            String[] photos = ((String) post.get("photos")).split(",");
            assertEquals(2, photos.length);
            for (String photo : photos) {
                assertTrue(photo, backend.storage.files.containsKey(photo));
            }
        }
    }
}
