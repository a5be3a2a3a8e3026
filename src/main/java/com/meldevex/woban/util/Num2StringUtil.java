/*
 * Turns numeric strings for times in seconds, distances in meters, ratios and prices into display
 * text, combining string resources with literal suffixes.
 */
package com.meldevex.woban.util;

import android.content.Context;
import android.text.TextUtils;

import com.meldevex.woban.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 数字转换成字符串的工具类
 */
public final class Num2StringUtil {

	/**
	 * 格式化时间的表示
	 */
	public static String formatRelativeTime(Context context, String time) {
		String result = "";
		if (TextUtils.isEmpty(time)) {
			return result;
		}
		// Input is in seconds, and multiplying by 1000 gives milliseconds. Non-numeric text throws
		// NumberFormatException. A future time gives a negative delta and lands in the first
		// branch.
		long targetTime = Long.valueOf(time) * 1000;
		long timeDelta = System.currentTimeMillis() - targetTime;

		// Example: a delta of 150000 ms fails the first test, is under 3600000, and yields 150000
		// / 60000 = 2 followed by the minute string.
		if (timeDelta < 60 * 1000) {
			// 一分钟内显示“刚刚”
			result = ResourceUtils.getString(context, R.string.Num2StringUtil_now);
		} else if (timeDelta < 60 * 60 * 1000) {
			// 一小时内用n分钟表示
			result = timeDelta / (60 * 1000)
					+ ResourceUtils.getString(context, R.string.Num2StringUtil_minute);
		} else if (timeDelta < 24 * 60 * 60 * 1000) {
			// 24小时(24*60*60*1000)内用n小时表示
			result = timeDelta / (60 * 60 * 1000)
					+ ResourceUtils.getString(context, R.string.Num2StringUtil_hour);
		} else {
			// Deltas of 24 hours or more show only the date, in the device's default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
					Locale.CHINA);
			result = sdf.format(targetTime);
		}
		return result;
	}

	/**
	 * 格式化聊天时间的表示，如果是今天就显示几点几分；不是今天则显示年月日和小时分钟
	 */
	public static String formatChatTime(String time) {
		String result = "";
		if (TextUtils.isEmpty(time)) {
			return result;
		}
		long targetTime = Long.valueOf(time) * 1000;
		long currentTime = System.currentTimeMillis();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String targetDate = sdf.format(targetTime);
		String currentDate = sdf.format(currentTime);

		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		result = sdf.format(targetTime);

		sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
		String hourTime = sdf.format(targetTime);

		// The same-day check compares formatted yyyy-MM-dd strings, so 23:59 yesterday shows the
		// full date and time while 00:01 today shows just 00:01.
		if (targetDate.equals(currentDate)) {
			result = hourTime;
		} 

		return result;
	}

	/**
	 * 格式化距离的表示
	 */
	public static String formatDistance(Context context, String distanceStr) {
		String result = "";
		if (TextUtils.isEmpty(distanceStr)) {
			// An empty input returns a hard-coded string rather than the meter resource used
			// below.
			result = "0米";
			return result;
		}
		float distanceInt = Float.valueOf(distanceStr);
		// Both branches truncate: 999.9 gives 999 meters, 2500 gives 2 kilometers.
		if (distanceInt < 1000) {
			result = String.valueOf((int)distanceInt) + ResourceUtils.getString(context, R.string.Num2StringUtil_meter);
		} else {
			result = String.valueOf((int)(distanceInt / 1000)) + ResourceUtils.getString(context, R.string.Num2StringUtil_kilometer);
		}
		return result;
	}

	/**
	 * 格式化百分比的表示
	 */
	public static String formatPercent(String percentStr) {
		String result = "";
		if (TextUtils.isEmpty(percentStr)) {
			result = "0%";
			return result;
		}
		float percentInt = Float.valueOf(percentStr);
		// Scales by 20 and truncates: 4.5 gives 90%, 5 gives 100%.
		result = String.valueOf((int)(percentInt * 20)) + "%";
		return result;
	}
	
	/**
	 * 格式化价格的表示
	 */
	public static String formatPrice(Context context, String price, boolean isFree) {
		String result = "";
		
		// isFree takes precedence over any price. Only all-digit text gets the yuan suffix: 12
		// becomes 12 plus the suffix, while 12.5 is returned unchanged.
		if (isFree) {
			result = "FREE";
		} else if (TextUtils.isEmpty(price)) {
			result = ResourceUtils.getString(context, R.string.Num2StringUtil_discuss);
		} else if (price.matches("\\d+")) {
			result = price + ResourceUtils.getString(context, R.string.com_yuan);
		} else {
			result = price;
		}
		
		return result;
	}
	
}
