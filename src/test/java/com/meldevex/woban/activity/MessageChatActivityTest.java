/*
 * Robolectric tests that drive the chat screen end to end against the in-process Backend from
 * AppDriver. Each test signs in two users and opens chats through static helpers that record every
 * controller in OPEN, which closeAll ends after each test. The other test classes here call the
 * same helpers. The test then acts on views and checks both the backend's stored chat rows and the
 * lists on screen. Every read or write of backend state locks on the backend object, and the user
 * signed in last is the one whose screens run.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.answerPicture;
import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.list;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.pull;
import static com.meldevex.woban.AppDriver.push;
import static com.meldevex.woban.AppDriver.row;
import static com.meldevex.woban.AppDriver.rows;
import static com.meldevex.woban.AppDriver.settle;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.voice.VoiceManager;
import com.meldevex.woban.R;
import com.meldevex.woban.adapter.ChatAdapter;
import com.meldevex.woban.adapter.MessageAdapter;
import com.meldevex.woban.util.ResourceUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import server.Backend;

/** The chat between two users, as each of them sees it. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatActivityTest {
    /**
     * Holds every controller that open() built, in opening order. It is static so that the static
     * helpers, called from other test classes, feed the same list. closeAll empties it.
     */
    private static final List<ActivityController<?>> OPEN = new ArrayList<ActivityController<?>>();
    private final Backend backend = backend();

    /** Chats hold a 30 s timer and a receiver: each test ends its screens as leaving them does. */
    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPEN) {
            // Runs the lifecycle backwards from resumed, so each screen releases what it set up in
            // create and resume before the next test starts.
            controller.pause().stop().destroy();
        }
        // Emptied so that a later closeAll does not end the same screens a second time.
        OPEN.clear();
    }

    /** Signs in, and drops the start of the home screen that login asked for. */
    static String login(String phone, String nick) {
        String id = signIn(phone, nick);
        // Consumes the queued start of MainActivity, so a test's later nextStarted checks see only
        // what its own steps started.
        nextStarted(MainActivity.class);
        return id;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // launch does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Opens the chat as the conversation list does. */
    static MessageChatActivity chat(String otherId, String otherName) {
        Intent intent = new Intent(app(), MessageChatActivity.class);
        // These extra keys are the ones the conversation list itself sets; the first test reads
        // strOtherId back from that list's intent.
        intent.putExtra("strOtherId", otherId);
        intent.putExtra("strOtherName", otherName);
        MessageChatActivity chat = open(MessageChatActivity.class, intent);
        // On a device the input holds the focus that the keyboard calls read.
        shadowOf(chat).setCurrentFocus(chat.findViewById(R.id.etContent));
        return chat;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tvContent)).getText().toString();
    }

    private List<Map<String, Object>> chatsFrom(String senderId) {
        // The result is a new list built under the lock, but its maps are the backend's own rows.
        // A caller that reads fields later, as the first test does with "read", takes the lock
        // again.
        synchronized (backend) {
            List<Map<String, Object>> sent = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> chat : backend.messages.chats) {
                if (senderId.equals(chat.get("sender_id"))) {
                    sent.add(chat);
                }
            }
            return sent;
        }
    }

    /** A message that the other user sent at the given time, as the server keeps it. */
    private void received(String from, String to, String content, int time) {
        synchronized (backend) {
            // The time is stored as a decimal string, so 1700000001 becomes "1700000001". The
            // tests give each message its own time so the chat can order them.
            backend.messages.send(from, Map.of("sendee_id", to, "identity", "0", "content", content))
                    .put("insert_time", String.valueOf(time));
        }
    }

    /** Presses (ACTION_DOWN) or lets go of (ACTION_UP) the view, as a finger does. */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (50, 10). The length of a press is
        // therefore whatever clock time the test idles between the DOWN and UP calls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, 10, 0));
    }

    @Test
    public void textReachesTheOtherUsersHistoryAndConversationList() {
        // Bee signs in first and Ay second, so Ay is the signed-in user while Ay's chat with Bee
        // is open.
        String bee = login("13913000002", "Bee");
        String ay = login("13913000001", "Ay");
        MessageChatActivity chat = chat(bee, "Bee");
        type(chat, R.id.etContent, "你好 Bee");
        // The send button is only checked after text is typed; the second test shows it hidden
        // again once the input is empty.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btSend).getVisibility());
        click(chat, R.id.btSend);
        waitUntil("the text reaches the server", () -> !chatsFrom(ay).isEmpty());
        assertEquals("你好 Bee", chatsFrom(ay).get(0).get("content"));
        assertEquals(bee, chatsFrom(ay).get(0).get("sendee_id"));
        ListView mine = list(chat, ChatAdapter.class);
        // The bubble shows immediately, and its sending spinner goes only after the server
        // answers. This wait is what proves the bubble is marked sent.
        waitUntil("the bubble is marked sent", () -> row(mine, 0).findViewById(R.id.pbSending).getVisibility() == View.GONE);
        assertEquals("你好 Bee", text(row(mine, 0)));
        assertEquals("", chat.inputEditText.getText().toString());

        // Signing in again with the same phone number returns to Bee's account, so the following
        // screens are Bee's.
        login("13913000002", "Bee");
        ListView conversations = list(open(MainActivity.class, new Intent(app(), MainActivity.class).putExtra("page", 3)),
                MessageAdapter.class);
        waitUntil("the conversation is listed", () -> rows(conversations) == 1);
        assertEquals("Ay", ((TextView) row(conversations, 0).findViewById(R.id.tvName)).getText().toString());
        conversations.performItemClick(row(conversations, 0), 1, 1);
        Intent toChat = nextStarted(MessageChatActivity.class);
        assertEquals(ay, toChat.getStringExtra("strOtherId"));

        ListView theirs = list(open(MessageChatActivity.class, toChat), ChatAdapter.class);
        waitUntil("the history shows the text", () -> rows(theirs) == 1);
        View bubble = row(theirs, 0);
        assertEquals("你好 Bee", text(bubble));
        // Opening the history is what flips the stored row's "read" to "1"; the lock guards the
        // read of the backend's map.
        synchronized (backend) {
            assertEquals("1", chatsFrom(ay).get(0).get("read"));
        }
        // A tap on the avatar in Ay's bubble must open Ay's profile, passed under "user_id".
        bubble.findViewById(R.id.ivPhoto).performClick();
        assertEquals(ay, nextStarted(PersonalInfoActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void anEmptyTextIsNotSent() {
        String bee = login("13913000004", "Bee");
        String ay = login("13913000003", "Ay");
        MessageChatActivity chat = chat(bee, "Bee");
        // Typing "x" and then clearing it makes the input go from non-empty back to empty, so the
        // check covers the buttons switching back.
        type(chat, R.id.etContent, "x");
        type(chat, R.id.etContent, "");
        assertEquals(View.GONE, chat.findViewById(R.id.btSend).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ivMore).getVisibility());
        // The click is made even though the button is hidden; settle lets any resulting work
        // finish before the checks that nothing was sent.
        click(chat, R.id.btSend);
        settle();
        assertTrue(chatsFrom(ay).isEmpty());
        assertEquals(0, rows(list(chat, ChatAdapter.class)));
    }

    @Test
    public void historyComesFromTheServerAndTheLocalStoreAndPullShowsOlderRows() {
        String bee = login("13913000006", "Bee");
        String ay = login("13913000005", "Ay");
        for (int i = 1; i <= 12; i++) {
            // Times run from 1700000001 to 1700000012, so 第1条 is the oldest and 第12条 the newest.
            received(bee, ay, "第" + i + "条", 1700000000 + i);
        }
        ListView fetched = list(chat(bee, "Bee"), ChatAdapter.class);
        waitUntil("the server's messages show", () -> rows(fetched) == 12);
        // Ending the first chat before reopening makes the second open show what the first fetch
        // left in the local store.
        closeAll();

        // The server has nothing new now: the chat shows the newest page of the local store.
        MessageChatActivity again = chat(bee, "Bee");
        ListView stored = list(again, ChatAdapter.class);
        settle();
        // The local page holds 10 of the 12 rows, so the two oldest are missing: the first row is
        // 第3条 and the last is 第12条.
        assertEquals(10, rows(stored));
        assertEquals("第3条", text(row(stored, 0)));
        assertEquals("第12条", text(row(stored, 9)));
        // Scrolls up until the first row is fully in view, because the pull gesture only loads
        // older rows from the top of the list.
        while (stored.getFirstVisiblePosition() > 0 || stored.getChildAt(0).getTop() < 0) {
            stored.scrollListBy(-100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        pull(again.findViewById(R.id.pull_refresh_list), 10, 300);
        settle();
        // The pull adds the remaining 2 rows above the first: 10 + 2 = 12, with 第1条 now first.
        assertEquals(12, rows(stored));
        assertEquals("第1条", text(row(stored, 0)));

        // A push of a new message from the open chat's user reloads it.
        received(bee, ay, "推送的消息", 1700000100);
        // The push names the open chat's other user as sender, which makes the chat reload. Its
        // time of 1700000100 is later than all the others, so it lands last, at row 12.
        push("{\"type\":\"message_jie\",\"sender_id\":\"" + bee + "\"}");
        waitUntil("the pushed message shows", () -> rows(stored) == 13);
        assertEquals("推送的消息", text(row(stored, 12)));
    }

    @Test
    public void savedAddressDialogSendsTheChosenAddress() {
        String bee = login("13913000008", "Bee");
        String ay = login("13913000007", "Ay");
        synchronized (backend) {
            backend.accounts.users.get(ay).put("address_1", "朝阳区建国路1号");
            backend.accounts.users.get(ay).put("address_2", "海淀区中关村2号");
        }
        open(MainActivity.class, new Intent(app(), MainActivity.class));
        // The chat's address dialog reads the list that the home screen saves, so this waits until
        // index 1 holds address_2.
        waitUntil("the home screen keeps the saved addresses",
                () -> "海淀区中关村2号".equals(ResourceUtils.getAddressList(app()).get(1)));
        MessageChatActivity chat = chat(bee, "Bee");
        click(chat, R.id.ivMore);
        click(chat, R.id.tvAddress);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView addresses = (ListView) dialog.findViewById(R.id.mListView);
        assertEquals(2, addresses.getAdapter().getCount());
        // Picks the second entry, position 1, so the sent content must be address_2 rather than
        // address_1.
        addresses.performItemClick(addresses.getAdapter().getView(1, null, addresses), 1, 1);
        assertFalse(dialog.isShowing());
        waitUntil("the address reaches the server", () -> !chatsFrom(ay).isEmpty());
        assertEquals("海淀区中关村2号", chatsFrom(ay).get(0).get("content"));
    }

    @Test
    public void voiceNoteRecordsUploadsAndPlaysAfterDownload() throws Exception {
        String bee = login("13913000010", "Bee");
        String ay = login("13913000009", "Ay");
        MessageChatActivity chat = chat(bee, "Bee");
        // Switches the input from text to the record button, which is shown only in this mode.
        click(chat, R.id.ivMode);
        View record = chat.findViewById(R.id.btRecord);
        assertTrue(record.isShown());
        touch(record, MotionEvent.ACTION_DOWN);
        ShadowMediaRecorder recorder = shadowOf(chat.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        // What the microphone gives, written where the recorder writes.
        byte[] voice = {1, 2, 3, 4, 5};
        // Writes the bytes to the recorder's output path, which is the file the upload later
        // sends.
        Files.write(new File(recorder.getOutputPath()).toPath(), voice);
        // Three seconds pass on the looper clock between press and release, and the sent row
        // records this as "3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(record, MotionEvent.ACTION_UP);
        waitUntil("the voice note reaches the server", () -> !chatsFrom(ay).isEmpty());
        Map<String, Object> sent = chatsFrom(ay).get(0);
        assertEquals("3", sent.get("aac_length"));
        String url = (String) sent.get("aac");
        synchronized (backend) {
            // The server must hold exactly the recorded bytes under the URL given in the message's
            // "aac" field.
            assertArrayEquals(voice, backend.storage.files.get(url));
        }

        login("13913000010", "Bee");
        // Gives every prepared source a 3000 ms duration with no preparation delay, so playback
        // can start in the test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ListView history = list(chat(ay, "Ay"), ChatAdapter.class);
        waitUntil("the voice bubble shows", () -> rows(history) == 1);
        View bubble = row(history, 0);
        // The length label is the number of seconds followed by two apostrophes: 3 becomes "3''".
        assertEquals("3''", ((TextView) bubble.findViewById(R.id.tvLength)).getText().toString());
        bubble.findViewById(R.id.rlVoice).performClick();
        MediaPlayer player = VoiceManager.getInstance().getPlayer();
        waitUntil("the downloaded note plays", player::isPlaying);
        String name = url.substring(url.lastIndexOf('/') + 1);
        File downloaded = null;
        // The note may be saved in either the external or the internal files directory and in
        // either chat folder. The search takes whichever file exists, named by the last path
        // segment of the URL.
        for (File dir : new File[] {app().getExternalFilesDir(null), app().getFilesDir()}) {
            for (String sub : new String[] {"voices/chat1/", "voices/chat2/"}) {
                if (dir != null && new File(dir, sub + name).isFile()) {
                    downloaded = new File(dir, sub + name);
                }
            }
        }
        assertArrayEquals(voice, Files.readAllBytes(downloaded.toPath()));
        // The player must be playing the downloaded local file, not the remote URL.
        assertEquals(DataSource.toDataSource(downloaded.getAbsolutePath()), shadowOf(player).getDataSource());
    }

    @Test
    public void aRecordingOfUnderTwoSecondsIsNotSent() throws Exception {
        String bee = login("13913000018", "Bee");
        String ay = login("13913000017", "Ay");
        MessageChatActivity chat = chat(bee, "Bee");
        click(chat, R.id.ivMode);
        View record = chat.findViewById(R.id.btRecord);
        touch(record, MotionEvent.ACTION_DOWN);
        Files.write(new File(shadowOf(chat.mediaRecorder).getOutputPath()).toPath(), new byte[] {1, 2});
        // 1500 ms is below the two seconds needed; the three-second case above is sent, while this
        // one only shows the too-short toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        touch(record, MotionEvent.ACTION_UP);
        assertEquals(chat.getString(R.string.com_recording_short), toast());
        settle();
        assertTrue(chatsFrom(ay).isEmpty());
        assertEquals(0, rows(list(chat, ChatAdapter.class)));
    }

    @Test
    public void pictureUploadsAndOpensFullSize() throws Exception {
        String bee = login("13913000012", "Bee");
        String ay = login("13913000011", "Ay");
        MessageChatActivity chat = chat(bee, "Bee");
        click(chat, R.id.ivMore);
        click(chat, R.id.tvPicture);
        // The picker request is still pending as an activity-for-result start; answerPicture
        // replies to it with a picture that is 40 wide and 30 high.
        assertEquals("image/*", shadowOf(chat).peekNextStartedActivityForResult().intent.getType());
        File photo = answerPicture(chat, 40, 30);
        waitUntil("the picture reaches the server", () -> !chatsFrom(ay).isEmpty());
        String url = (String) chatsFrom(ay).get(0).get("img");
        synchronized (backend) {
            // The uploaded bytes must equal the picked file byte for byte.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.storage.files.get(url));
        }
        ListView mine = list(chat, ChatAdapter.class);
        waitUntil("the bubble is marked sent", () -> row(mine, 0).findViewById(R.id.pbSending).getVisibility() == View.GONE);
        row(mine, 0).findViewById(R.id.rlImage).performClick();
        // The own bubble passes the server URL, which may be prefixed, so only its ending is
        // checked.
        assertTrue(nextStarted(PictureShowActivity.class).getStringExtra("serverUrl").endsWith(url));

        login("13913000012", "Bee");
        ListView history = list(chat(ay, "Ay"), ChatAdapter.class);
        waitUntil("the picture bubble shows", () -> rows(history) == 1);
        row(history, 0).findViewById(R.id.rlImage).performClick();
        PictureShowActivity full = startNext(PictureShowActivity.class);
        ImageView image = (ImageView) full.findViewById(R.id.mImageView);
        // Waits for the decoded full picture, whose width of 40 matches the picture sent.
        waitUntil("the full picture shows", () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
        // A tap on the full picture closes that screen.
        image.performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void cameraPictureUploads() throws Exception {
        String bee = login("13913000016", "Bee");
        String ay = login("13913000015", "Ay");
        MessageChatActivity chat = chat(bee, "Bee");
        click(chat, R.id.ivMore);
        click(chat, R.id.tvCamera);
        // The camera path starts an IMAGE_CAPTURE request instead of a picker; it is answered with
        // a 30 by 20 photo.
        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(chat).peekNextStartedActivityForResult().intent.getAction());
        File photo = answerPicture(chat, 30, 20);
        waitUntil("the photo reaches the server", () -> !chatsFrom(ay).isEmpty());
        synchronized (backend) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.storage.files.get(chatsFrom(ay).get(0).get("img")));
        }
    }

    @Test
    public void currentOrderOpensTheOpenOrderBetweenTheTwo() {
        String bee = login("13913000014", "Bee");
        String ay = login("13913000013", "Ay");
        String demandId;
        synchronized (backend) {
            // Ay creates the demand, and it is then given Bee as service_id and status "3", so
            // there is an order between the two that the chat can find.
            Map<String, Object> demand = backend.demands.create(ay, "11", "打扫房间", "50", "39.9", "116.4");
            demand.put("service_id", bee);
            demand.put("demand_status", "3");
            demandId = (String) demand.get("demand_id");
        }
        MessageChatActivity chat = chat(bee, "Bee");
        // The title button appears only once the chat has learned of that order.
        waitUntil("the current order button shows",
                () -> chat.findViewById(R.id.tvTitleRight).getVisibility() == View.VISIBLE);
        click(chat, R.id.tvTitleRight);
        Intent detail = nextStarted(DemandDetailActivity.class);
        assertEquals(demandId, detail.getStringExtra("demandId"));
        // The detail screen is opened with identity 10 and flagged as coming from the chat.
        assertEquals(10, detail.getIntExtra("identity", 0));
        assertTrue(detail.getBooleanExtra("isFromIM", false));
    }
}
