/*
 * Tests for composing and publishing a demand under the "其他" category. openForm goes from the
 * publish tab to the form, and publish submits it and returns the newest demand the backend holds.
 * The tests cover text with a price and a location read from system properties, a fee wider than
 * an int, a recorded voice note, and the checks for empty content and a zero price.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.*;
import static com.meldevex.woban.fragment.NewDemandFragmentTest.publishTab;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meldevex.woban.R;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.Backend;

/** Composing and publishing a demand (with the saved location). */
@RunWith(RobolectricTestRunner.class)
public class NewDemandActivityTest {
    /**
     * The tests expect demands published under this label to be stored with "demand_type_id" "5".
     */
    private static final String CATEGORY = "其他";

    @After
    public void clearLocation() {
        // Clears the location properties after each test, so a later test does not pick up this
        // test's coordinates.
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
    }

    /** The publish form of CATEGORY, opened from the publish tab. */
    static NewDemandActivity openForm(String phone) {
        MainActivity main = publishTab(phone, CATEGORY);
        ((View) find(main.findViewById(R.id.rlMenus), CATEGORY).getParent()).performClick();
        return startNext(NewDemandActivity.class);
    }

    /** Publishes and returns the demand the server now holds last. */
    static Map<String, Object> publish(NewDemandActivity form) {
        click(form, R.id.tvTitleRight);
        waitUntil("the demand is published", form::isFinishing);
        Backend backend = backend();
        synchronized (backend) {
            // A newly published demand is appended, so the last one is the one just sent.
            return backend.demands.all.get(backend.demands.all.size() - 1);
        }
    }

    @Test
    public void textDemandWithPriceIsStoredWithTheSavedLocation() {
        // Set before the form opens, so the demand is stored with this latitude and longitude.
        System.setProperty("baidu.location.latitude", "31.2304");
        System.setProperty("baidu.location.longitude", "121.4737");
        NewDemandActivity form = openForm("13909100001");
        type(form, R.id.etContent, "帮我搬一下家具");
        // "050" is stored as "50": the leading zero is dropped.
        type(form, R.id.etFee, "050");
        Map<String, Object> demand = publish(form);

        assertEquals("发布成功", toast());
        Intent main = nextStarted(MainActivity.class);
        assertEquals(1, main.getIntExtra("page", 0));
        assertEquals(demand.get("demand_id"), main.getStringExtra("demand_id"));
        assertEquals("帮我搬一下家具", demand.get("demand_content"));
        assertEquals("50", demand.get("demadn_coins"));
        assertEquals("5", demand.get("demand_type_id"));
        assertEquals("31.2304", demand.get("lat"));
        assertEquals("121.4737", demand.get("lon"));
    }

    @Test
    public void aFeeBeyondTheIntRangeIsPublishedAsTyped() {
        NewDemandActivity form = openForm("13909100004");
        type(form, R.id.etContent, "大额需求");
        // Twelve digits is more than an int holds (2147483647), yet the stored fee is the typed
        // value minus its leading zero, "12345678901".
        type(form, R.id.etFee, "012345678901");
        assertEquals("12345678901", publish(form).get("demadn_coins"));
    }

    @Test
    public void recordedVoiceNoteIsUploadedAndItsUrlStored() throws Exception {
        NewDemandActivity form = openForm("13909100002");
        click(form, R.id.btnRecordPrepare);
        click(form, R.id.ivRecordButton);
        // The recorder writes no file here: write the recording where it was told to, and give it a duration.
        String path = shadowOf(form.recorder).getOutputPath();
        // ISO-8859-1 turns each character into one byte, so the stored file can be compared byte
        // for byte.
        byte[] voice = "#!AMR\nvoice".getBytes(StandardCharsets.ISO_8859_1);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(voice);
        }
        // Registers a 3000 ms duration for the file, so the media player reports 3 seconds when it
        // reads it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Moves the clock 3 seconds ahead while the recording runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(form, R.id.ivRecordStopButton);
        click(form, R.id.btnConfirmRecord);
        assertEquals("3''", text(form, R.id.tvVoiceLength));
        type(form, R.id.etContent, "语音需求");
        type(form, R.id.etFee, "30");
        Map<String, Object> demand = publish(form);

        assertEquals("3", demand.get("demand_aac_length"));
        Backend backend = backend();
        synchronized (backend) {
            // The uploaded bytes are looked up by the stored "demand_aac" value and must equal
            // what was written.
            assertArrayEquals(voice, backend.storage.files.get(demand.get("demand_aac")));
        }
    }

    @Test
    public void emptyContentOrZeroPriceIsRefused() {
        Backend backend = backend();
        NewDemandActivity form = openForm("13909100003");
        int before;
        synchronized (backend) {
            // The count before the attempts, to prove that neither refused attempt creates a
            // demand.
            before = backend.demands.all.size();
        }
        type(form, R.id.etFee, "10");
        click(form, R.id.tvTitleRight);
        assertEquals(form.getString(R.string.NewDemandActivity_content_empty), toast());

        type(form, R.id.etContent, "帮忙取快递");
        // Content is now filled in, so "00" tests the price check alone; it is read as zero and
        // refused.
        type(form, R.id.etFee, "00");
        click(form, R.id.tvTitleRight);
        assertEquals(form.getString(R.string.com_price_low_zero), toast());
        settle();
        // After a refusal the send button must be enabled again, so the user can retry.
        assertTrue(form.findViewById(R.id.tvTitleRight).isEnabled());
        synchronized (backend) {
            assertEquals(before, backend.demands.all.size());
        }
    }
}
