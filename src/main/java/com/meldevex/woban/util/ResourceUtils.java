/*
 * Static helpers for an Android app with no state of their own: the parameters every request
 * carries, version and locale lookups, storage paths, checks on typed input, and a few small
 * SharedPreferences stores. The announcement id and the apply status share one preferences file
 * under different keys, while the three addresses sit in a file of their own. Every write uses
 * commit(), so it reaches storage before the method returns.
 */
package com.meldevex.woban.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 资源、版本、参数、校验和本地保存的工具类
 */
public final class ResourceUtils {

	/**
	 * Shared by the announcement id and the apply status, so a new key added here must not reuse
	 * either key.
	 */
	private static final String STATUS_PREFS = "sp_app_status_cache";
	private static final String ADDRESS_PREFS = "sp_common_address";

	public static String getString(Context context, int resId) {
		return context.getString(resId);
	}

	/**
	 * 每个请求都带的公共参数：客户端类型、版本号和语言
	 */
	public static ArrayList<NameValuePair> getCommonParams(Context context) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("client_type", "android"));
		// If the package lookup fails, the empty PackageInfo gives version code 0, so the request
		// still goes out.
		params.add(new BasicNameValuePair("app_version", String.valueOf(getVersionCode(context))));
		params.add(new BasicNameValuePair("language", getLanguage()));
		return params;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			// Failures give an empty PackageInfo instead of an exception, so versionCode reads 0
			// and versionName reads null.
			return new PackageInfo();
		}
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	/**
	 * 欢迎页最后一页保存的版本号
	 */
	public static String getSavedVersion(Context context) {
		// Mode 0 is Context.MODE_PRIVATE, and "" means no version has been saved yet.
		return context.getSharedPreferences("BAN_VERSION", 0).getString("BAN_VERSION", "");
	}

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * 应用在存储卡上的目录名
	 */
	public static String getAppDirName(Context context) {
		return "woban";
	}

	/**
	 * 存储卡可用时为存储卡上的应用目录，否则为应用的内部目录
	 */
	public static String getSavePath(Context context) {
		// The storage state is checked on each call, so the same app can get the card directory on
		// one call and the internal directory on a later one.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return new File(Environment.getExternalStorageDirectory(), getAppDirName(context)).getAbsolutePath();
		}
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * 录音文件的目录
	 */
	public static String getRecordDir(Context context) {
		File dir = new File(getSavePath(context), "voices");
		// The result of mkdirs() is ignored, so the path comes back even when the directory could
		// not be made.
		dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 不含表情等基本平面以外的字符（代理对）
	 */
	public static boolean isValidInput(String text) {
		for (int i = 0; i < text.length(); i++) {
			// Both halves of a pair are surrogates, so an emoji (two chars) fails at its first
			// char.
			if (Character.isSurrogate(text.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 11位、以1开头的手机号
	 */
	public static boolean isPhoneNumber(String phone) {
		// matches() must cover the whole string, so twelve digits or a "+86" prefix fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * 密码不能全是数字
	 */
	public static boolean containsNonDigit(String text) {
		// \d* also matches "", so an empty string returns false: "123" gives false and "abc1"
		// gives true.
		return text != null && !text.matches("\\d*");
	}

	/**
	 * 银行卡号：13到19位数字，通过Luhn校验
	 */
	public static boolean isBankCardValid(String cardNumber) {
		if (cardNumber == null || !cardNumber.matches("\\d{13,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < cardNumber.length(); i++) {
			int digit = cardNumber.charAt(cardNumber.length() - 1 - i) - '0';
			// i counts from the rightmost digit, so every second digit from the right is doubled;
			// subtracting 9 equals adding the two digits, e.g. 7 doubles to 14 and becomes 5.
			if (i % 2 == 1) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	/**
	 * 长度：中文等非ASCII字符算两个
	 */
	public static int byteLength(String text) {
		if (text == null) {
			return 0;
		}
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			// ASCII counts 1 and everything else 2, so "ab中" is 4, and an emoji (two surrogate
			// chars) is also 4.
			length += text.charAt(i) < 0x80 ? 1 : 2;
		}
		return length;
	}

	/**
	 * 保存三个常用地址
	 */
	public static void saveAddress(Context context, String address1, String address2, String address3) {
		// putString with null removes the key, so a null address reads back as "".
		context.getSharedPreferences(ADDRESS_PREFS, Context.MODE_PRIVATE).edit()
				.putString("address_1", address1)
				.putString("address_2", address2)
				.putString("address_3", address3).commit();
	}

	/**
	 * 读取三个常用地址，没有保存的为空字符串
	 */
	public static List<String> getAddressList(Context context) {
		SharedPreferences sp = context.getSharedPreferences(ADDRESS_PREFS, Context.MODE_PRIVATE);
		// The list always holds three entries in the saved order, copied into an ArrayList so
		// callers can change it.
		return new ArrayList<String>(Arrays.asList(sp.getString("address_1", ""),
				sp.getString("address_2", ""), sp.getString("address_3", "")));
	}

	public static void saveAnnouncementId(Context context, String announcementId) {
		context.getSharedPreferences(STATUS_PREFS, Context.MODE_PRIVATE).edit()
				.putString("announcement_id", announcementId).commit();
	}

	/**
	 * 上次显示的公告编号，没有为空字符串
	 */
	public static String getAnnouncementId(Context context) {
		return context.getSharedPreferences(STATUS_PREFS, Context.MODE_PRIVATE).getString("announcement_id", "");
	}

	/**
	 * 保存申请服务者的状态，"1"为已申请
	 */
	public static void saveApplyStatus(Context context, String status) {
		context.getSharedPreferences(STATUS_PREFS, Context.MODE_PRIVATE).edit()
				.putString("apply_status", status).commit();
	}

	public static boolean hasAppliedForServicer(Context context) {
		// Any value other than "1", or no saved value, gives false.
		return "1".equals(context.getSharedPreferences(STATUS_PREFS, Context.MODE_PRIVATE)
				.getString("apply_status", ""));
	}

	public static void dialPhone(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		// NEW_TASK is needed when the context is not an Activity. ACTION_DIAL only opens the
		// dialer with the number filled in, and the number is not encoded.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 逗号分隔的字符串转为列表，空字符串为空列表
	 */
	public static List<String> splitToList(String text) {
		List<String> list = new ArrayList<String>();
		if (!TextUtils.isEmpty(text)) {
			// split drops trailing empty parts and trims nothing, so "a,b," gives [a, b] and
			// "a,,b" gives [a, "", b].
			list.addAll(Arrays.asList(text.split(",")));
		}
		return list;
	}
}
