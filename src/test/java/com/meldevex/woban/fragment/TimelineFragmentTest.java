/*
 * Tests the friends' feed on MainActivity's friends tab against the shared backend. openFeed finds
 * the TimelineFragment page among the view pager's children, and row waits for a post's list row;
 * both are public for other tests. One test publishes a post with a camera picture, checks the
 * stored post and file, has a second user follow the poster, and opens the picture in
 * ViewPagerActivity from that user's feed. The other adds a followed user's post on the backend
 * and checks that a tap takes the like count to 1 and a second tap back to 0, on screen and in the
 * post's like set.
 */
package com.meldevex.woban.fragment;

import static com.meldevex.woban.AppDriver.answerPicture;
import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldevex.woban.AppDriver;
import com.meldevex.woban.R;
import com.meldevex.woban.activity.MainActivity;
import com.meldevex.woban.activity.NewTimelineActivity;
import com.meldevex.woban.activity.ViewPagerActivity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** The friends' feed, like and unlike, a new post with pictures. */
@RunWith(RobolectricTestRunner.class)
public class TimelineFragmentTest {

    /** Opens the friends tab of the shell that login asked for and returns the feed's view. */
    public static View openFeed() {
        // Starts the MainActivity that sign-in launched; clicking rbFriends selects the feed tab.
        MainActivity main = startNext(MainActivity.class);
        click(main, R.id.rbFriends);
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.mViewPager);
        // A one-slot array, because the lambda below cannot assign a local variable; after each
        // pass it holds the last pager child tagged with a TimelineFragment.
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
        // The pull-refresh container's first child is the ListView.
        ListView list = (ListView) ((ViewGroup) feed.findViewById(R.id.pull_refresh_list)).getChildAt(0);
        waitUntil("the feed shows " + content, () -> AppDriver.row(list, content) != null);
        // Looked up again after the wait, because the condition's result is not kept.
        return AppDriver.row(list, content);
    }

    @Test
    public void postWithPictureByOneUserShowsInTheFeedOfAnother() throws Exception {
        String poster = signIn("13914000001", "Poster");
        View feed = openFeed();
        feed.findViewById(R.id.ivTitleRight).performClick();
        NewTimelineActivity post = startNext(NewTimelineActivity.class);
        type(post, R.id.etContent, "sunny day");
        click(post, R.id.ivAdd);
        // The picture dialog's take-photo button; answerPicture then answers it with an 8 by 8
        // picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_photo).performClick();
        answerPicture(post, 8, 8);
        click(post, R.id.tvTitleRight);
        // The post screen finishes once publishing is done, which is the signal to read the
        // backend.
        waitUntil("the post is published", post::isFinishing);
        Backend backend = backend();
        String photo;
        synchronized (backend) {
            // The newest post is last in the list, so this is the post just published.
            Map<String, Object> held = backend.posts.posts.get(backend.posts.posts.size() - 1);
            assertEquals(poster, held.get("user_id"));
            photo = (String) held.get("photos");
            // The post's photos value is the key of the uploaded file in storage.
            assertTrue(backend.storage.files.containsKey(photo));
        }

        String reader = signIn("13914000002", "Reader");
        synchronized (backend) {
            // The follow is written straight to the backend: reader now follows poster, so the
            // post appears in reader's feed.
            backend.users.follows.computeIfAbsent(reader, k -> new LinkedHashSet<String>()).add(poster);
        }
        View row = row(openFeed(), "sunny day");
        assertEquals("Poster", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        GridView pictures = (GridView) row.findViewById(R.id.gvPicture);
        assertEquals(View.VISIBLE, pictures.getVisibility());
        // Tapping the first picture opens the viewer with a one-item url list, and the viewer's
        // counter reads 1/1.
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        Intent opened = nextStarted(ViewPagerActivity.class);
        assertEquals(List.of(photo), opened.getStringArrayListExtra("listUrl"));
        ViewPagerActivity viewer = start(ViewPagerActivity.class, opened);
        assertEquals("1/1", text(viewer, R.id.mTextView));
    }

    @Test
    public void likingAPostRaisesItsCountAndASecondTapTakesTheLikeBack() {
        Backend backend = backend();
        String reader = signIn("13914000003", "Liker");
        Set<?> likes;
        synchronized (backend) {
            String poster = backend.accounts.register("13914000004", "x", "Friend");
            backend.users.follows.computeIfAbsent(reader, k -> new LinkedHashSet<String>()).add(poster);
            // likes is the post's own like set as the backend holds it; the asserts below read it
            // under the lock after each tap.
            likes = (Set<?>) backend.posts.add(poster, "like me", "", "").get("likes");
        }
        View feed = openFeed();
        TextView favor = (TextView) row(feed, "like me").findViewById(R.id.btFavor);
        favor.performClick();
        // The counter starts at 0, so one tap must make it 1 and record reader in the set.
        waitUntil("the like shows", () -> "1".equals(favor.getText().toString()));
        assertEquals(app().getString(R.string.com_praise_success), toast());
        synchronized (backend) {
            assertEquals(Set.of(reader), likes);
        }
        favor.performClick();
        // The second tap takes the like back: the count returns to 0 and the set empties.
        waitUntil("the like is taken back", () -> "0".equals(favor.getText().toString()));
        assertEquals(app().getString(R.string.com_cancel_praise_success), toast());
        synchronized (backend) {
            assertTrue(likes.isEmpty());
        }
    }
}
