/*
 * A single global counter in static fields: increment adds one, addStep adds stepSize, and reset
 * zeroes it; the two flags record which kind of call ran last.
 */
package com.meldevex.woban.util;

/**
 * 计步器
 */
public final class StepCounter {

	public static int stepSize = 10;

	public static int count = 0;
	public static boolean reset = false;
	public static boolean stepped = false;

	public static int reset() {
		stepped = false;
		reset = true;
		return count = 0;
	}

	public static int increment() {
		reset = false;
		stepped = true;
		return ++count;
	}

	public static int addStep() {
		reset = false;
		stepped = true;
		return count += stepSize;
	}

}
