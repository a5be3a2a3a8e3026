/*
 * Tests the profile editor against the backend replacement. Each test signs a new user in, edits
 * fields, saves with the title's right button and waits until the screen finishes, then checks the
 * stored user record. The first test also checks the nickname on the user centre the app starts
 * next. The second uploads a gallery picture and a recorded voice file and compares the stored
 * bytes.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.answerPicture;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldevex.woban.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** Editing one's own profile from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class ChangInformationActivityTest {

    @Test
    public void aChangedNicknameAndCityAreWhatTheServerAndTheUserCentreShow() {
        Backend backend = backend();
        String id = signIn("13915000101", "old");
        UserCenterActivity centre = start(UserCenterActivity.class);
        click(centre, R.id.ivTitleRight);
        // The user centre's right title button asks the app to start the editor, and the editor is
        // started from that intent.
        ChangInformationActivity screen = startNext(ChangInformationActivity.class);
        // the user taps the field (Robolectric's activity keeps its focus apart from the window's)
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.nick_name_text));
        type(screen, R.id.nick_name_text, "小李");
        click(screen, R.id.city_text);
        ViewGroup picker = (ViewGroup) screen.findViewById(R.id.citypicker);
        ListView provinces = (ListView) picker.getChildAt(0);
        // The picker's first child lists provinces and its second lists cities; positions 4 and
        // then 1 pick the pair the assertion below expects.
        provinces.performItemClick(null, 4, 4);
        ListView cities = (ListView) picker.getChildAt(1);
        cities.performItemClick(null, 1, 1);
        click(screen, R.id.city_sure_btn);
        assertEquals("河北省 唐山市", text(screen, R.id.city_text));
        click(screen, R.id.tvTitleRight);
        // Finishing the screen is the sign that the save returned, so the toast and the record are
        // checked only after it.
        waitUntil("the profile is saved", () -> screen.isFinishing());
        assertEquals("修改成功", toast());
        synchronized (backend) {
            Map<String, Object> user = backend.accounts.users.get(id);
            assertEquals("小李", user.get("user_nick_name"));
            assertEquals("河北省", user.get("province_name"));
            assertEquals("唐山市", user.get("city_name"));
        }
        // The editor asked for a new user centre, which must show the saved nickname.
        UserCenterActivity after = startNext(UserCenterActivity.class);
        assertEquals("小李", text(after, R.id.tvName));
    }

    @Test
    public void aGalleryAvatarAndARecordedVoiceAreUploadedAndSaved() throws Exception {
        Backend backend = backend();
        String id = signIn("13915000102", "voice");
        ChangInformationActivity screen = start(ChangInformationActivity.class);
        click(screen, R.id.add_head_image);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        // The gallery button asked for a picture, and a 4 by 4 file is handed back as its result;
        // the avatar upload then sets tempHeadUrl.
        File picture = answerPicture(screen, 4, 4);
        waitUntil("the avatar is uploaded", () -> screen.tempHeadUrl != null);

        // held five seconds; Robolectric's recorder writes no sound, so the file gets a few bytes
        View record = screen.findViewById(R.id.ivRecord);
        long now = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling the main looper for five seconds moves its clock between press and release, so
        // the screen sees a five-second hold without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        record.dispatchTouchEvent(MotionEvent.obtain(now, now + 5000, MotionEvent.ACTION_UP, 1, 1, 0));
        // The bytes are written to the screen's record path before saving, so the uploaded voice
        // can be compared with exactly them.
        Files.write(new File(screen.recordPath).toPath(), new byte[] {1, 2, 3});
        click(screen, R.id.tvTitleRight);
        waitUntil("the profile is saved", () -> screen.isFinishing());
        synchronized (backend) {
            Map<String, Object> user = backend.accounts.users.get(id);
            // The stored avatar url is the one the upload set, and storage holds the picture's
            // exact bytes under it.
            assertEquals(screen.tempHeadUrl, user.get("head_img"));
            assertArrayEquals(Files.readAllBytes(picture.toPath()), backend.storage.files.get(screen.tempHeadUrl));
            assertArrayEquals(new byte[] {1, 2, 3}, backend.storage.files.get((String) user.get("self_aac")));
            assertEquals("6", user.get("self_aac_length"));
        }
    }
}
