/*
 * Lets the user pick a photo from the camera or the gallery and turns the result into a path or a
 * decoded, upright Bitmap. showPictureDialog shows a bottom dialog whose buttons call openCamera
 * or openGallery through listener classes, which also dismiss the static dialog. Both launchers
 * cast the Context to Activity and start it for result, with request code 14 for the camera and 15
 * for the gallery, so the caller's onActivityResult must branch on those codes. For the camera,
 * openCamera stores the target file in photoPath and getPhotoPath returns it later.
 */
package com.meldevex.woban.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.meldevex.woban.R;

import java.io.File;
import java.io.IOException;

/**
 * 选择照片的工具类
 */
public final class PictureSelectUtil {

	/**
	 * Shared with the listener classes, which dismiss it; each showPictureDialog call replaces it.
	 */
	static Dialog dialog;
	/**
	 * Set only by tempPhotoPath(0), and null until the camera has been opened in this process.
	 */
	static String photoPath; // 图片文件路径

	public static void showPictureDialog(Context context) {
		// 获取视图
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.dialog_picture_select,
				null);

		// 获取事件监听对象
		Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
		Button takeCamera = (Button) contentView.findViewById(R.id.btn_take_photo);
		Button takeGallery = (Button) contentView
				.findViewById(R.id.btn_pick_photo);

		// 注册事件监听
		takeCamera.setOnClickListener(new PictureTakeListener(context));
		takeGallery.setOnClickListener(new PictureGalleryListener(context));
		cancel.setOnClickListener(new PictureCancelListener());

		// 设置Dialog推出动画
		dialog = new Dialog(context, R.style.MyDialog); // 生成对话框
		dialog.setContentView(contentView);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams attr = dialogWindow.getAttributes();
		// Multiplying by 1 keeps the full display width in pixels, so the dialog spans the screen.
		attr.width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth() * 1; // 单位像素
		dialogWindow.setAttributes(attr);
		dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		dialogWindow.setWindowAnimations(R.style.AnimBottom); // 添加动画效果
		dialog.show(); // 显示对话框
	}

	/**
	 * 打开相机
	 */
	public static void openCamera(Context context) {
		Intent cameraIntent = new Intent();
		cameraIntent.setAction("android.media.action.IMAGE_CAPTURE");

		// Generates a timestamped file name and records it, so getPhotoPath can find the picture
		// after the camera returns.
		File file = new File(tempPhotoPath(0));
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		try {
			((Activity) context).startActivityForResult(cameraIntent, 14);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			ToastUtils.showToast(context, ResourceUtils.getString(context, R.string.PictureSelectUtil_camera_tag), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 打开相册
	 */
	@SuppressLint("InlinedApi")
	public static void openGallery(Context context) {
		Intent galleryIntent = new Intent();
		// Below API 19 the generic content picker is used; from 19 on, the document picker is
		// used.
		if (Build.VERSION.SDK_INT < 19) { // 判断系统版本 
			galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
		} else {
			galleryIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
		} 
		galleryIntent.setType("image/*");  
		galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);//这里设置添加分类项属性
		try {
			((Activity) context).startActivityForResult(galleryIntent, 15);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			ToastUtils.showToast(context, ResourceUtils.getString(context, R.string.PictureSelectUtil_image_tag), Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * 拍照上传的图片路径
	 */
	public static String getPhotoPath() {

		String msg = ("图片文件路径:" + tempPhotoPath(1));
		// Passing 1 returns the path recorded by the last openCamera call and discards the newly
		// built name.
		return tempPhotoPath(1);
	}

	/**
	 * 相册选择获取的图片文件
	 */
	public static Bitmap getBitmapFromIntent(Context context, Intent intent) {
		Bitmap bmap = null;

		// Any failure, including a null decode that makes rotateBitmap throw, is printed and null
		// is returned.
		try {
			if (intent != null) {
				Uri imgUri = intent.getData(); // 获取图片URI路径
				String picturePath = FileUtils.getFilePathFromUri(context, imgUri);
				BitmapFactory.Options opts = BitmapSampler.getBitmapOptions(picturePath);
				bmap = BitmapFactory.decodeFile(picturePath, opts);
				bmap = rotateBitmap(bmap, readExifRotation(picturePath));
				System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bmap;
	}

	public static String getPathFromIntent(Context context, Intent intent) {
		String picturePath = null;
		if (intent != null) {
			Uri imgUri = intent.getData(); // 获取图片URI路径
			picturePath = FileUtils.getFilePathFromUri(context, imgUri);
			String msg = ("图片文件路径:" + picturePath);
		}
		return picturePath;
	}
	
	/**
	 * 获取照片路径
	 * 
	 * @param select 为0时生成新的路径并记录，否则返回上次记录的路径
	 * @return 照片路径
	 */
	private static String tempPhotoPath(int select) {
		String path = "";

		File file = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

		// The path lies in the public Downloads directory, with a name made of the current
		// milliseconds followed by temp.jpg.
		path = file.getPath() + "/";

		String photoName = String.valueOf(System.currentTimeMillis()) + "temp.jpg";
		path = path + photoName;
		if (select == 0) {
			photoPath = path;
		} else {
			path = photoPath;
		}

		return path;
	}

	/**
	 * Unlike getBitmapFromIntent, a failed decode returns null before rotation is attempted.
	 */
	public static Bitmap decodeBitmap(String picturePath) {
		BitmapFactory.Options opts = BitmapSampler.getBitmapOptions(picturePath);
		Bitmap bmap = BitmapFactory.decodeFile(picturePath, opts);
		if (bmap == null) {
			return null;
		}
		return rotateBitmap(bmap, readExifRotation(picturePath));
	}
	
	public static Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {
		Matrix matrix = new Matrix();
		// Rotation pivots on the centre; for 90 or 270 degrees, createBitmap returns a bitmap with
		// width and height swapped. The input bitmap is left as is, and an OutOfMemoryError yields
		// null.
		matrix.setRotate(orientationDegree, (float) bitmap.getWidth() / 2,
				(float) bitmap.getHeight() / 2);
		try {
			Bitmap tmpBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			System.gc(); // 立即回收
			return tmpBitmap;
		} catch (OutOfMemoryError err) {
			err.printStackTrace();
		}
		return null;
	}

	public static int readExifRotation(String filepath) {
		int rotation = 0;
		try {
			ExifInterface exif = new ExifInterface(filepath);
			int result = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the four plain orientations are mapped; mirrored or transposed values, and an
			// unreadable file, leave the rotation at 0.
			switch (result) {
			case ExifInterface.ORIENTATION_NORMAL:
				rotation = 0;
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;

			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;

			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rotation;
	}

}
