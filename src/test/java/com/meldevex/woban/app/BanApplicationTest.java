/*
 * Checks that the test runtime created BanApplication as the application and that a local image
 * reaches an ImageView through the Universal Image Loader singleton: an 8×8 red PNG is written
 * into the cache directory and shown from its file URI.
 */
package com.meldevex.woban.app;

import static com.meldevex.woban.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BanApplicationTest {

    @Test
    public void startsFromTheManifestAndDisplaysALocalImage() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BanApplication);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "red.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffff0000);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ImageView imageView = new ImageView(RuntimeEnvironment.getApplication());
        // The loader rejects displayImage until its singleton has been given a configuration, so
        // this step also needs one to be in place.
        ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), imageView);
        waitUntil("the image is displayed", () -> imageView.getDrawable() != null);
    }
}
