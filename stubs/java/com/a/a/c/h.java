package com.a.a.c;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Universal Image Loader's StorageUtils under its renamed name. UIL 1.9.5 keeps its
 * external-storage permission check private, so the one call the app makes is written here.
 */
public final class h {

    /** Whether the app holds WRITE_EXTERNAL_STORAGE. */
    public static boolean a(Context context) {
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED;
    }
}
