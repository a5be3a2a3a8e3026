/*
 * Turns file paths, content URIs and asset names into bytes, strings or filesystem paths.
 * getFilePathFromUri maps document, content and file URIs to a path. Where it cannot build the
 * path directly, it asks the content resolver for the "_data" column through getDataColumn. The
 * readers copy a stream in fixed-size chunks into memory, print any failure and then give null.
 */
package com.meldevex.woban.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class FileUtils {
    private static String tempDirectory = Environment.getExternalStorageDirectory() + "/" + ".temp/";
    private static URL url = null;

    /**
     * Returns null when there is no path, the file is missing or a read fails. The whole file is
     * held in memory.
     */
    public static byte[] readFileBytes(String filePath) {
        byte[] data = null;
        if (filePath == null) {
            return data;
        }
        FileInputStream in = null;
        try {
            File file = new File(filePath);
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            // Copies chunks of up to 1000 bytes until read returns -1, so an empty file yields a
            // zero-length array, not null.
            while (true) {
                int read = in.read(b);
                if (read == -1) {
                    break;
                }
                out.write(b, 0, read);
            }
            // A second close on an already closed FileInputStream has no effect, and the close in
            // finally covers the paths where reading threw.
            in.close();
            out.close();
            data = out.toByteArray();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    @TargetApi(19)
    public static String getFilePathFromUri(Context context, Uri uri) {
        // The version check runs first, so DocumentsContract, added in API 19, is never called on
        // older devices, and a URI that is not a document falls through to the scheme checks.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Document ids take the form volume:relative path, so "primary:DCIM/a.jpg" becomes
                // the external storage root plus "/DCIM/a.jpg", and ids on other volumes reach the
                // final return null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory()))
                            .append("/").append(split[1]).toString();
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Only a numeric downloads document id is looked up; any other id gives null.
                try {
                    return getDataColumn(context, ContentUris.withAppendedId(Uri.parse(
                            "content://downloads/public_downloads"), Long.valueOf(
                            DocumentsContract.getDocumentId(uri)).longValue()), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media id such as "image:42" selects the image table and queries row _id 42,
                // and any other type prefix returns null.
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A content URI that is not a document is queried directly for its "_data" column.
            return getDataColumn(context, uri, null, null);
        } else {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                // A file URI already carries the path.
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Runs a one-column query and returns the "_data" value of the first row, or null when the
     * query gives no cursor or no rows.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no "_data"
            // column, and the finally block still closes the cursor.
            String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            return string;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads a whole asset into a String, and returns null if the asset cannot be opened or read.
     */
    public static String readAssetAsString(Context context, String fileName) {
        String result = null;
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            if (in != null) {
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                while (true) {
                    int length = in.read(buffer);
                    if (length == -1) {
                        break;
                    }
                    outStream.write(buffer, 0, length);
                }
                in.close();
                outStream.close();
                // The bytes are decoded with the platform default charset.
                result = new String(outStream.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
