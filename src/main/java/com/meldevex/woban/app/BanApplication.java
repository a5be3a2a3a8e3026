/*
 * Configures the app-wide ImageLoader once at process start, after choosing a disk cache
 * directory. External storage is preferred, and the app's internal cache directory is the
 * fallback.
 */
package com.meldevex.woban.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.meldevex.woban.util.ResourceUtils;

import java.io.File;

/**
 * 自定义Application.
 */
public class BanApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Context appContext = getApplicationContext();
        // Path under external storage, built from the app directory name followed by "/.iamges".
        String imageDirPath = new StringBuilder(String.valueOf(ResourceUtils.getAppDirName(appContext))).append("/.iamges").toString();

        File storageDir = null;
        // External storage is used only when the state is "mounted" and the app holds
        // WRITE_EXTERNAL_STORAGE; otherwise storageDir stays null.
        if ("mounted".equals(Environment.getExternalStorageState())
                && appContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) {
            storageDir = new File(Environment.getExternalStorageDirectory(), imageDirPath);
        }
        // Fall back to the internal cache when external storage is unusable
        if (storageDir != null) {
            // An existing directory is kept. mkdirs runs only when the directory is missing, and
            // if creation fails the internal cache directory is used.
            if (!storageDir.exists() && !storageDir.mkdirs()) {
                storageDir = appContext.getCacheDir();
            }
        } else {
            storageDir = appContext.getCacheDir();
        }
        // The thread priority is NORM_PRIORITY - 2 = 3. The size passed is 50 * 1024 * 1024 =
        // 52,428,800 bytes. LIFO order serves the newest queued image requests first.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(appContext)
                .denyCacheImageMultipleSizesInMemory().threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCache(new UnlimitedDiskCache(storageDir))
                .writeDebugLogs()
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        // Must happen before any ImageLoader.getInstance().displayImage call, such as the one in
        // the adapters' getView.
        ImageLoader.getInstance().init(configuration);
    }
}
