/*
 * Holds device and app attributes in static fields. Each time the network type is set, it packs
 * them with two stored identifiers into a Bundle for a native memory cache, then starts a native
 * network check. Both identifiers live in imei.dat in the app's private files. getImei writes or
 * reads the telephony device id and sets imeiStored; getRandomImei then uses that flag to either
 * append a "|" and a random ten-digit id or read the part after the bar. appContext must be
 * assigned before setNetType runs.
 */
package com.baidu.platform.comapi.device;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

import com.baidu.common.cuid.util.CuidUtil;

public class DeviceInfo {
    private static final String tag = DeviceInfo.class.getSimpleName();
    static String mobileModel;
    static String sdkVersion;
    static String osVersion;
    static String resourceId = "02";
    static String channel = "baidu";
    static String product = "baidu";
    static String cpuInfo = "";
    static String glRenderer = "";
    static String glVersion = "";
    static String appId = "-1";
    static String userId = "-1";
    static int dpi;
    static int screenWidth = 0;
    static int screenHeight = 0;
    static String netType;
    static String packageName;
    public static Context appContext;
    /**
     * Created at class load. setNetType passes its Bundle to the cache and triggers the network
     * check, but the cache only receives the Bundle when its handle is non-zero.
     */
    static com.baidu.platform.comjni.map.commonmemcache.CommonMemCacheProxy commonMemCache = new com.baidu.platform.comjni.map.commonmemcache.CommonMemCacheProxy();
    static com.baidu.platform.comjni.base.networkdetect.NetworkDetectProxy networkDetect = new com.baidu.platform.comjni.base.networkdetect.NetworkDetectProxy();
    public final static int sdkInt = Integer.parseInt(Build.VERSION.SDK);
    /**
     * Multiplier that MapOverlayView applies to the compass offsets; at the starting 1.0 an offset
     * of 36 stays 36 pixels.
     */
    public static float density = 1.0f;

    /**
     * Set by getImei and read by getRandomImei, so getImei has to run first for the flag to
     * describe the current file.
     */
    private static boolean imeiStored = true;
    private static int retryCount = 0;
    private static int failCount = 0;

    public static String getNetType() {
        return netType;
    }

    /**
     * Returns the random part of imei.dat. Any exception is printed, and the method returns null,
     * or the freshly generated id if the failure came after generating it.
     */
    private static String getRandomImei(Context context) {
        String randomImei = null;
        try {
            // False means imei.dat holds only the device id, so a '|' and the random id are
            // appended after it.
            if (!imeiStored) {
                randomImei = getRandomDeviceId();
                FileOutputStream fos = context.openFileOutput("imei.dat",
                        Context.MODE_APPEND);
                fos.write(("|" + randomImei).getBytes());
                fos.close();
            } else {
                FileInputStream fis = context.openFileInput("imei.dat");
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                randomImei = new String(buffer);
                // For content "123|4567" the bar is at index 3 and the result is "4567"; with no
                // bar indexOf gives -1 and the whole content comes back.
                randomImei = randomImei.substring(randomImei.indexOf('|') + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return randomImei;
    }

    /**
     * Stores the type and rebuilds the full Bundle on each call, so imei.dat and the CUID are read
     * again every time.
     */
    public static void setNetType(String type) {
        netType = type;
        Bundle bundleInfo = new Bundle();
        bundleInfo.putString("cpu", cpuInfo);
        bundleInfo.putString("resid", resourceId);
        bundleInfo.putString("channel", channel);
        bundleInfo.putString("glr", glRenderer);
        bundleInfo.putString("glv", glVersion);
        bundleInfo.putString("mb", mobileModel);// 手机型号
        bundleInfo.putString("sv", sdkVersion);
        bundleInfo.putString("os", osVersion);
        bundleInfo.putInt("dpi_x", dpi);
        bundleInfo.putInt("dpi_y", dpi);
        bundleInfo.putString("net", netType);// 增加网络类型
        // getImei must come before getRandomImei here, since it sets the imeiStored flag that
        // getRandomImei branches on.
        bundleInfo.putString("im", getImei(appContext));// 增加手机imei号
        bundleInfo.putString("imrand", getRandomImei(appContext));
        String cuid = CuidUtil.getCuid(appContext);
        if (cuid == null) {
            cuid = "";
        }
        bundleInfo.putString("cuid", cuid);
        // 包名
        bundleInfo.putString("pcn", appContext.getPackageName());
        bundleInfo.putInt("screen_x", screenWidth);
        bundleInfo.putInt("screen_y", screenHeight);
        // appId
        bundleInfo.putString("appid", appId);
        // userId
        bundleInfo.putString("uid", userId);
        if (commonMemCache != null) {
            if (commonMemCache.handle != 0) {
                commonMemCache.jni.Init(commonMemCache.handle, bundleInfo);
            }
        }

        // Runs after the cache step on every call, whether or not the cache handle was usable.
        if (networkDetect != null) {
            networkDetect.jni.NetworkDetect(networkDetect.handle);
        }
        return;
    }

    public static int getDpi() {
        return dpi;
    }

    /**
     * Returns the device-id part of imei.dat, creating the file from the telephony id when it does
     * not exist. The existence check uses the same path under getFilesDir that openFileInput and
     * openFileOutput address by name. A null context throws before the try block; other exceptions
     * are printed and the value obtained so far is returned.
     */
    private static String getImei(Context context) {
        File imeiFile = new File(context.getFilesDir().getAbsolutePath()
                + "/imei.dat");
        String imeiStr = null;
        try {
            if (!imeiFile.exists()) {
                imeiStored = false;
                imeiStr = getDeviceId(context);
                FileOutputStream fos = context.openFileOutput("imei.dat",
                        Context.MODE_APPEND);
                fos.write(imeiStr.getBytes());
                fos.close();
            } else {
                imeiStored = true;
                FileInputStream fis = context.openFileInput("imei.dat");
                byte[] buffer = new byte[fis.available()];
                fis.read(buffer);
                fis.close();
                imeiStr = new String(buffer);
                // Keeps the text before the first '|', which is the device id part. Without a '|'
                // the whole content is the device id and the random part is still to be appended.
                int sep = imeiStr.indexOf('|');
                if (sep < 0) {
                    imeiStored = false;
                } else {
                    imeiStr = imeiStr.substring(0, sep);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imeiStr;
    }

    public static String getPackageName() {
        return packageName;
    }

    /**
     * A missing service, an exception, or an empty or null id all fall back to the fixed string of
     * fifteen zeros, so the result is never null or empty.
     */
    private static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "000000000000000";
        }
        return deviceId;
    }

    /**
     * Ten digits, each from nextInt(10) in 0..9 and appended as text, so leading zeros stay, e.g.
     * "0381729465".
     */
    private static String getRandomDeviceId() {
        Random r = new Random();
        StringBuffer sb = new StringBuffer(10);

        for (int i = 0; i < 10; i++) {
            int randInt = r.nextInt(10);
            sb.append(randInt);
        }

        return sb.toString();
    }
}
