/*
 * Holds latitude, longitude and city as public strings, all null until assigned.
 */
package com.meldevex.woban.model;

/** 当前位置坐标信息 */
public final class Coordinate {

	public String latitude;
	public String longitude;
	public String city;

	@Override
	public final String toString() {
		return "CoordinateBean [latitude=" + latitude + ", longitude="
				+ longitude + ", city=" + city + "]";
	}
}
