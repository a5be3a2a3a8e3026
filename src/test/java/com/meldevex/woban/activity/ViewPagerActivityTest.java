/*
 * Opens the full-screen picture viewer on three PNGs served by the backend, starting at the middle
 * one, checks the page counter and that the right picture loads, then swipes left with synthetic
 * touch events and checks the third page. Sign-in and opening come from MessageChatActivityTest,
 * whose closeAll runs after each test.
 */
package com.meldevex.woban.activity;

import static com.meldevex.woban.AppDriver.app;
import static com.meldevex.woban.AppDriver.backend;
import static com.meldevex.woban.AppDriver.text;
import static com.meldevex.woban.AppDriver.waitUntil;
import static com.meldevex.woban.activity.MessageChatActivityTest.login;
import static com.meldevex.woban.activity.MessageChatActivityTest.open;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meldevex.woban.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/** The pictures of a post or a provider's gallery, swiped through full screen. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {
    private final Backend backend = backend();

    @After
    public void closeScreens() {
        MessageChatActivityTest.closeAll();
    }

    /** The page's picture once it has loaded, or null. */
    private static Bitmap picture(ViewPager pager, int page) {
        // Pages sit side by side, page n's view starting at n times the pager width, so the left
        // edge picks the page; a view still without a bitmap counts as not loaded.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView view = (ImageView) pager.getChildAt(i);
            if (view.getLeft() == page * pager.getWidth() && view.getDrawable() instanceof BitmapDrawable) {
                return ((BitmapDrawable) view.getDrawable()).getBitmap();
            }
        }
        return null;
    }

    @Test
    public void swipesThroughThePictures() {
        login("13913000061", "Ay");
        ArrayList<String> urls = new ArrayList<String>();
        synchronized (backend) {
            // Widths 10, 20 and 30 make each picture recognisable: page 1 must show the 20-pixel
            // one.
            for (int width = 10; width <= 30; width += 10) {
                Bitmap bitmap = Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                urls.add("/files/upload/vp" + width + ".png");
                backend.storage.files.put(urls.get(urls.size() - 1), png.toByteArray());
            }
        }
        // position 1 selects the second URL, so the counter reads 2/3.
        Intent intent = new Intent(app(), ViewPagerActivity.class).putStringArrayListExtra("listUrl", urls).putExtra("position", 1);
        ViewPagerActivity viewer = open(ViewPagerActivity.class, intent);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        assertEquals("2/3", text(viewer, R.id.mTextView));
        waitUntil("the second picture shows", () -> picture(pager, 1) != null && picture(pager, 1).getWidth() == 20);

        // The drag starts at x 250 and moves left in 20-pixel steps to 50, each event timed by the
        // distance covered so far, 20 to 200 ms, lifting at 220 ms; 200 pixels left moves one page
        // forward.
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 250, 100, 0));
        for (int x = 230; x >= 50; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + (250 - x), MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, 50, 100, 0));
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3/3", text(viewer, R.id.mTextView));
        waitUntil("the third picture shows", () -> picture(pager, 2) != null && picture(pager, 2).getWidth() == 30);
    }
}
