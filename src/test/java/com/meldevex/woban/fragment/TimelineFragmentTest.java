package com.meldevex.woban.fragment;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.R;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.activity.NewTimelineActivity;
import com.meldevex.woban.activity.ViewPagerActivity;

import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** J64 (friends' feed), J65 (like / unlike), J68 (new post with pictures). */
@RunWith(RobolectricTestRunner.class)
public class TimelineFragmentTest {

    /** Opens the friends tab of the shell that login asked for and returns the feed's view. */
    public static View openFeed() {
        MainActivity main = startNext(MainActivity.class);
        click(main, R.id.rbFriends);
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.mViewPager);
        View[] feed = new View[1];
        waitUntil("the feed tab shows", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getTag(R.id.fragment) instanceof TimelineFragment) {
                    feed[0] = pager.getChildAt(i);
                }
            }
            return feed[0] != null;
        });
        return feed[0];
    }

    /** The list row showing the given post text, once the feed shows it. */
    public static View row(View feed, String content) {
        ListView list = (ListView) ((ViewGroup) feed.findViewById(R.id.pull_refresh_list)).getChildAt(0);
        View[] row = new View[1];
        waitUntil("the feed shows " + content, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = (TextView) list.getChildAt(i).findViewById(R.id.tvContent);
                if (text != null && content.equals(text.getText().toString())) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Drags the feed down from its top and lets go, as a user pulls to refresh. */
    public static void pullDown(View feed) {
        View list = feed.findViewById(R.id.pull_refresh_list);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    @Test
    public void postWithPictureByOneUserShowsInTheFeedOfAnother() throws Exception {
        String poster = signIn("13914000001", "Poster");
        View feed = openFeed();
        feed.findViewById(R.id.ivTitleRight).performClick();
        NewTimelineActivity post = startNext(NewTimelineActivity.class);
        type(post, R.id.etContent, "sunny day");
        click(post, R.id.ivAdd);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        Intent camera = shadowOf(post).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(post).receiveResult(camera, Activity.RESULT_OK, null);
        click(post, R.id.tvTitleRight);
        waitUntil("the post is published", post::isFinishing);
        Backend backend = backend();
        String photo;
        synchronized (backend) {
            Map<String, Object> held = backend.posts.posts.get(backend.posts.posts.size() - 1);
            assertEquals(poster, held.get("user_id"));
            photo = (String) held.get("photos");
            assertTrue(backend.storage.files.containsKey(photo));
        }

        // The camera's intent names no screen; login's wait looks at the next one started.
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
        String reader = signIn("13914000002", "Reader");
        synchronized (backend) {
            backend.users.follows.computeIfAbsent(reader, k -> new LinkedHashSet<String>()).add(poster);
        }
        View row = row(openFeed(), "sunny day");
        assertEquals("Poster", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        GridView pictures = (GridView) row.findViewById(R.id.gvPicture);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Intent opened = nextStarted(ViewPagerActivity.class);
        assertEquals(List.of(photo), opened.getStringArrayListExtra("listUrl"));
        ViewPagerActivity viewer = start(ViewPagerActivity.class, opened);
        assertEquals("1/1", ((TextView) viewer.findViewById(R.id.mTextView)).getText().toString());
    }

    @Test
    public void likingAPostRaisesItsCountAndASecondTapTakesTheLikeBack() {
        Backend backend = backend();
        String reader = signIn("13914000003", "Liker");
        Set<?> likes;
        synchronized (backend) {
            String poster = backend.accounts.register("13914000004", "x", "Friend");
            backend.users.follows.computeIfAbsent(reader, k -> new LinkedHashSet<String>()).add(poster);
            likes = (Set<?>) backend.posts.add(poster, "like me", "", "").get("likes");
        }
        View feed = openFeed();
        TextView favor = (TextView) row(feed, "like me").findViewById(R.id.btFavor);
        favor.performClick();
        waitUntil("the like shows", () -> "1".equals(favor.getText().toString()));
        assertEquals(app().getString(R.string.com_praise_success), toast());
        synchronized (backend) {
            assertEquals(Set.of(reader), likes);
        }
        favor.performClick();
        waitUntil("the like is taken back", () -> "0".equals(favor.getText().toString()));
        assertEquals(app().getString(R.string.com_cancel_praise_success), toast());
        synchronized (backend) {
            assertTrue(likes.isEmpty());
        }
    }
}
