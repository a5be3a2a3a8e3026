/*
 * Exercises the update flow: @Before makes the backend offer version 2 with a real package read
 * from disk, updateScreen starts the launcher and replays the update intent it asks for, install
 * presses download and waits for the installer's view intent, and saved computes where the
 * download lands. The tests cover a full download, Back, resuming a half-written file with its
 * stored progress row, and a package whose MD5 differs; @After withdraws the offer.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import com.meldevex.woban.R;
import com.meldevex.woban.download.DownloadDao;
import com.meldevex.woban.util.ResourceUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import server.Backend;

/** The update offered by the launcher is downloaded, checked against its MD5 and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppActivityTest {
    private final Backend backend = backend();
    /** The newer version's package: the app's own resource package, a real archive. */
    private byte[] apk;
    /**
     * Storage key of the package, apk/woban- plus the version name plus .apk, which two tests
     * overwrite to change what is served.
     */
    private String path;

    @Before
    public void offerANewerVersion() throws Exception {
        // The download goes to the storage card, as on a device that has one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        apk = Files.readAllBytes(Paths.get("target/resources.ap_"));
        synchronized (backend) {
            backend.version.code = 2;
            backend.version.apk = apk;
            path = "apk/woban-" + backend.version.name + ".apk";
        }
    }

    @After
    public void noNewerVersion() {
        synchronized (backend) {
            backend.version.code = 1;
            backend.version.apk = null;
        }
    }

    /** The update screen as the launcher opens it. */
    private static UpdateAppActivity updateScreen() {
        start(FirstPageActivity.class);
        // The launcher starts the update screen for a result, so the wait is on the for-result
        // queue rather than the plain started list.
        waitUntil("the update screen is asked for", () -> shadowOf(app()).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(app()).getNextStartedActivityForResult().intent;
        // Clearing the queue means install's wait and the no-install assertion see only starts
        // made by the update screen.
        shadowOf(app()).clearNextStartedActivities();
        return start(UpdateAppActivity.class, intent);
    }

    private static File saved(UpdateAppActivity update) {
        // The file name is the part of downloadUrl after its last slash, placed under the save
        // path and updateDir; a URL ending in /x/y.apk gives y.apk.
        return new File(ResourceUtils.getSavePath(app()) + UpdateAppActivity.updateDir + update.downloadUrl.substring(update.downloadUrl.lastIndexOf('/') + 1));
    }

    private static Intent install(UpdateAppActivity update) {
        click(update, R.id.btn_download);
        waitUntil("the install is asked for", () -> {
            // Only the head of the queue is peeked, so the wait ends when the next start is a view
            // intent, which getNextStartedActivity then removes.
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void theNewerVersionIsDownloadedAndInstalled() throws Exception {
        UpdateAppActivity update = updateScreen();

        Intent install = install(update);

        // The installer gets the file URI of the saved package with the Android package-archive
        // MIME type, and the bytes on disk equal the ones served.
        assertEquals(Uri.fromFile(saved(update)), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(saved(update).toPath()));
    }

    @Test
    public void backOnAnOptionalUpdateLeavesItAsItsCancelButtonDoes() {
        UpdateAppActivity update = updateScreen();
        // Back is delivered straight to onKeyDown; the screen must finish with result code 20.
        update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isFinishing());
        assertEquals(20, shadowOf(update).getResultCode());
    }

    @Test
    public void aDownloadStoppedHalfWayResumesFromTheStoredRows() throws Exception {
        UpdateAppActivity update = updateScreen();
        // For a package of 1001 bytes half is 500: bytes 0 to 499 come from disk and must not be
        // fetched again.
        int half = apk.length / 2;
        // What a download stopped half way leaves: the file at full length with its first half
        // written, and the row of thread 0 with that count.
        saved(update).getParentFile().mkdirs();
        RandomAccessFile file = new RandomAccessFile(saved(update), "rw");
        file.setLength(apk.length);
        file.write(apk, 0, half);
        file.close();
        // Going through DownloadDao's dbHelper puts the row in the app's t_download_infos table,
        // keyed by the download URL and thread 0 with half as its length.
        SQLiteDatabase db = new DownloadDao(app()).dbHelper.getWritableDatabase();
        db.execSQL("INSERT INTO t_download_infos(path,threadid,downloadlength) VALUES (?,?,?)",
                new Object[] {update.downloadUrl, 0, half});
        db.close();
        // The server's copy now differs in the half already on disk: only a download that resumes
        // there ends with the file whose MD5 the server gave.
        byte[] changed = apk.clone();
        // Zeroing keeps the length and the second half, so a resumed download copies only correct
        // bytes.
        Arrays.fill(changed, 0, half, (byte) 0);
        synchronized (backend) {
            backend.storage.files.put(path, changed);
        }

        install(update);

        assertArrayEquals(apk, Files.readAllBytes(saved(update).toPath()));
    }

    @Test
    public void aFileWhoseMd5DiffersIsNotInstalled() {
        UpdateAppActivity update = updateScreen();
        byte[] damaged = apk.clone();
        // A single byte in the middle changes, enough to change the MD5 while the length stays the
        // same.
        damaged[damaged.length / 2]++;
        synchronized (backend) {
            backend.storage.files.put(path, damaged);
        }

        click(update, R.id.btn_download);
        waitUntil("the damage is reported", () -> app().getString(R.string.UpdateAppActivity_lost).equals(toast()));

        // Nothing is started after the mismatch, the button shows the
        // UpdateAppActivity_updating_again text, and the update directory itself is removed.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(app().getString(R.string.UpdateAppActivity_updating_again), text(update, R.id.btn_download));
        assertEquals(false, saved(update).getParentFile().exists());
    }
}
