package com.meldevex.woban.app;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.a.a.a.a.a.b_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.a.a.b.i;
import com.a.a.c.h;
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
        // The leading dot and the ".iamges" spelling name the folder already on disk; renaming it
        // leaves existing cached files behind.
        String imageDirPath = new StringBuilder(String.valueOf(ResourceUtils.getAppDirName(appContext))).append("/.iamges").toString();

        File storageDir = null;
        // External storage is used only when the state is "mounted" and h.a also passes; otherwise
        // storageDir stays null.
        if ("mounted".equals(Environment.getExternalStorageState()) && h.a(appContext)) {
            storageDir = new File(Environment.getExternalStorageDirectory(), imageDirPath);
        }
        // Fall back to the internal cache when external storage is unusable
        if (storageDir != null) {
            // If the folder neither exists nor can be created, fall back to the internal cache.
            if (!storageDir.exists() && !storageDir.mkdirs()) {
                storageDir = appContext.getCacheDir();
            }
        } else {
            storageDir = appContext.getCacheDir();
        }
        g_2 configuration = new i(appContext).b().a()
                .c()
                .a(new b_2(storageDir))
                .d()
                .a(com.a.a.b.a.h.LIFO).e();

        // Runs in Application.onCreate, so the loader is configured before any activity starts.
        f_2.a().a(configuration);
    }
}
