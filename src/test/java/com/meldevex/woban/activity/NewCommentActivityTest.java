/*
 * Tests for comments on a friend's post, driven from the timeline feed. friendsPost seeds a reader
 * who follows a friend with one post, and send types a comment and waits until the comment screen
 * finishes. texts collects the label texts in a view tree, so the tests can check the comment list
 * on screen against what was sent. The second test checks that an empty comment is refused and
 * nothing reaches the backend.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.nextStarted;
import static com.meldevex.woban.AppDriver.pull;
import static com.meldevex.woban.AppDriver.settle;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitUntil;
import static com.meldevex.woban.fragment.TimelineFragmentTest.openFeed;
import static com.meldevex.woban.fragment.TimelineFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldevex.woban.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Backend;

/** A new comment and the comment list on a friend's post. */
@RunWith(RobolectricTestRunner.class)
public class NewCommentActivityTest {

    /** Signs in a reader who follows a friend with one post. */
    private static void friendsPost(String phone, String content) {
        Backend backend = backend();
        String reader = signIn(phone, "Reader");
        synchronized (backend) {
            // The friend's phone comes from the reader's, e.g. "13914000011" becomes
            // "13914010011", so each test gets its own friend.
            String friend = backend.accounts.register(phone.replace("1391400", "1391401"), "x", "Friend");
            // computeIfAbsent creates the reader's follow set on first use; being a set, a
            // repeated follow is stored only once.
            backend.users.follows.computeIfAbsent(reader, k -> new LinkedHashSet<String>()).add(friend);
            backend.posts.add(friend, content, "", "");
        }
    }

    private static void send(NewCommentActivity screen, String text) {
        type(screen, R.id.etContent, text);
        click(screen, R.id.tvTitleRight);
        waitUntil("the comment is sent", screen::isFinishing);
        assertEquals(app().getString(R.string.NewCommentActivity_comment_success), toast());
    }

    /** The texts of the views with the given id below view. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<String>();
        // Depth-first walk: the view itself comes first, then each child in child order, so the
        // list keeps the layout order; a view that is not a ViewGroup stops the loop at once.
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    @Test
    public void commentsShowInTheCommentList() {
        friendsPost("13914000011", "comment me");
        View feed = openFeed();
        row(feed, "comment me").findViewById(R.id.btComment).performClick();
        // Runs the main looper so the click's activity start is recorded before startNext looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        send(startNext(NewCommentActivity.class), "first");
        // Pulls the feed to refresh it, so the row reloads its comment count from the server.
        pull(feed.findViewById(R.id.pull_refresh_list), 10, 600);
        waitUntil("the feed counts the comment",
                () -> "1".equals(((TextView) row(feed, "comment me").findViewById(R.id.btComment)).getText().toString()));
        row(feed, "comment me").findViewById(R.id.btComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Builds the list screen from the intent the click started, keeping the controller so the
        // screen can be paused and resumed later.
        ActivityController<CommentListActivity> list = Robolectric.buildActivity(CommentListActivity.class,
                nextStarted(CommentListActivity.class)).setup();
        View comments = list.get().findViewById(R.id.pull_refresh_list);
        waitUntil("the list shows the comment", () -> texts(comments, R.id.tvContent).contains("first"));
        click(list.get(), R.id.tvTitleRight);
        send(startNext(NewCommentActivity.class), "second");
        // Pausing and resuming, as returning from the comment screen would, must make the list
        // show the new comment.
        list.pause().resume();
        waitUntil("the list shows both comments", () -> texts(comments, R.id.tvContent).contains("second"));
        // Both comments appear oldest first, each under the reader's name.
        assertEquals(List.of("first", "second"), texts(comments, R.id.tvContent));
        assertEquals(List.of("Reader", "Reader"), texts(comments, R.id.tvName));
    }

    @Test
    public void anEmptyCommentIsRefused() {
        friendsPost("13914000012", "say something");
        Backend backend = backend();
        // The count is taken before the attempt, so the check below ignores comments made by other
        // tests.
        int comments;
        synchronized (backend) {
            comments = backend.posts.comments.size();
        }
        View feed = openFeed();
        row(feed, "say something").findViewById(R.id.btComment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewCommentActivity screen = startNext(NewCommentActivity.class);
        click(screen, R.id.tvTitleRight);
        // Lets pending work run, so a request sent by mistake would already show in the backend
        // count.
        settle();
        assertEquals(app().getString(R.string.com_evaluate_no_empty), toast());
        assertFalse(screen.isFinishing());
        synchronized (backend) {
            assertEquals(comments, backend.posts.comments.size());
        }
    }
}
