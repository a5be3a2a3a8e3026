/*
 * Sends feedback from the settings screen and checks that the backend stored it under the
 * signed-in user's id.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.click;
import static com.meldevex.woban.AppDriver.signIn;
import static com.meldevex.woban.AppDriver.start;
import static com.meldevex.woban.AppDriver.startNext;
import static com.meldevex.woban.AppDriver.toast;
import static com.meldevex.woban.AppDriver.type;
import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;

import com.meldevex.woban.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** Feedback sent from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void feedbackIsStored() {
        Backend backend = backend();
        String id = signIn("13915000501", "fb");
        MyCenterSetActivity settings = start(MyCenterSetActivity.class);
        click(settings, R.id.feed_back);
        FeedbackActivity screen = startNext(FeedbackActivity.class);
        type(screen, R.id.edit_text, "希望增加夜间服务");
        // Sending is the title bar's right action; the screen closes once the server accepts it.
        click(screen, R.id.tvTitleRight);
        waitUntil("the feedback is sent", () -> screen.isFinishing());
        assertEquals("提交成功，感谢您的反馈", toast());
        synchronized (backend) {
            // Feedback from other tests may already be there, so the entry is found by user_id
            // rather than by position, and get() fails the test if none matches.
            Map<String, Object> stored = backend.users.feedback.stream().filter(f -> id.equals(f.get("user_id")))
                    .findFirst().get();
            assertEquals("希望增加夜间服务", stored.get("content"));
        }
    }
}
