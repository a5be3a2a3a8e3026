/*
 * Helpers for sharing: one sends a fixed logo image plus text to a chosen app, the other turns a
 * bitmap into a small JPEG thumbnail. shareImageToApp asks the package manager which activities
 * accept an image SEND, picks the one from the requested package or falls back to the Weibo
 * client, writes the logo to external storage, and launches an explicit intent at that activity.
 */
package com.meldevex.woban.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.widget.Toast;

import com.meldevex.woban.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ImageShare {

	public static boolean shareImageToApp(Context context,
			String pkg, String subject, String body) {
		new ArrayList<>();
		Intent queryIntent = new Intent("android.intent.action.SEND", null);
		queryIntent.addCategory("android.intent.category.DEFAULT");
		queryIntent.setType("image/*");
		List<ResolveInfo> resolveInfos = context.getPackageManager()
				.queryIntentActivities(queryIntent, 0);
		// An empty result means no installed app can receive an image, so the method returns false
		// without a toast.
		if ((resolveInfos == null) || (resolveInfos.size() == 0)) {
			return false;
		}
		Intent shareIntent = new Intent("android.intent.action.SEND");
		shareIntent.setType("image/*");
		ResolveInfo weiboInfo = null;
		boolean weiboFound = false;
		ResolveInfo target = null;
		// The scan stops at the first activity of the requested package; a Weibo activity is
		// remembered only if seen before that point, which matters only when no match exists.
		for (int index = 0; index < resolveInfos.size(); index++) {
			ResolveInfo candidate = resolveInfos.get(index);
			String packageName = candidate.activityInfo.applicationInfo.packageName;
			if ("com.sina.mfweibo".equals(packageName)) {
				weiboInfo = candidate;
				weiboFound = true;
			}
			if (pkg.equals(packageName)) {
				target = candidate;
				break;
			}
		}
		// Fall back to the Weibo client when the requested app is not found
		if ((target == null) && (weiboFound)) {
			target = weiboInfo;
		}
		if (target == null) {
			ToastUtils.showToast(
					context,
					ResourceUtils.getString(context,
							R.string.IntentUtils_shareWeixin_download),
					Toast.LENGTH_SHORT);
			return false;
		}
		String value = "aaa".toLowerCase();
		// This yields aaa_photo_1, so every share overwrites the same file
		// /sdcard/Images/aaa_photo_1.png.
		String fileName = new StringBuilder(String.valueOf(value)).toString()
				+ "_photo_1";
		Bitmap logo = BitmapFactory.decodeResource(context
				.getResources(), R.drawable.icon_share_logo);
		File imageDir = new File("/sdcard/Images/");
		imageDir.mkdirs();
		String imagePath = "/sdcard/Images/" + fileName + ".png";
		FileOutputStream stream = null;
		// A failed write is logged and the intent is sent without the file URI.
		try {
			stream = new FileOutputStream(imagePath);
			logo.compress(Bitmap.CompressFormat.PNG, 100, stream);
		} catch (Exception e) {
			e.printStackTrace();
			imagePath = null;
		} finally {
			if (stream != null) {
				try {
					stream.flush();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (imagePath != null) {
			try {
				Uri imageUri = Uri.fromFile(new File(imagePath));
				if (imageUri != null) {
					shareIntent.putExtra(
							"android.intent.extra.STREAM", imageUri);
				}
			} catch (Exception e) {
			}
		}
		shareIntent.putExtra("android.intent.extra.TEXT", body);
		shareIntent.putExtra("android.intent.extra.SUBJECT",
				subject);
		shareIntent.putExtra("android.intent.extra.TITLE",
				subject);
		// The body is also put under sms_body for messaging apps that read that key.
		shareIntent.putExtra("sms_body", body);
		// Naming the exact activity makes the intent explicit, so no chooser appears.
		shareIntent.setClassName(
				target.activityInfo.packageName,
				target.activityInfo.name);
		// FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(shareIntent);
		return true;
	}

	public static byte[] compressToThumbnail(Bitmap source) {
        // The output is always 80 by 80 pixels in 16-bit color whatever the source size.
        Bitmap thumbnail = Bitmap.createBitmap(80, 80, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumbnail);
        int cropWidth;
        int cropHeight;
        // Crop a square from the top-left corner using the shorter side
        if (source.getHeight() > source.getWidth())
        {
            cropWidth = source.getWidth();
            cropHeight = source.getWidth();
        }
        else
        {
            cropWidth = source.getHeight();
            cropHeight = source.getHeight();
        }
        while (true)
        {
            // Example: a 300 by 200 source gives a 200 by 200 crop at the top-left, scaled down
            // into the 80 by 80 target.
            Rect srcRect = new Rect(0, 0, cropWidth, cropHeight);
            Rect dstRect = new Rect(0, 0, 80, 80);
            canvas.drawBitmap(source, srcRect, dstRect, null);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // The thumbnail bitmap is recycled once compressed, since only its JPEG bytes are
            // returned.
            thumbnail.recycle();
            byte[] bytes = outputStream.toByteArray();
            try
            {
                outputStream.close();
                return bytes;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                cropWidth = source.getHeight();
                cropHeight = source.getHeight();
            }
        }
    }

}
