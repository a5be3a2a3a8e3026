package com.meldevex.woban.model;

/** 附近的服务者: one row of the nearby servicer list, read as a DemandSummary by its adapter */
public final class ServiceItem {

	/**
	 * Same rules as DemandSummary.parse, which does the work: null for non-JSON input, and
	 * headImg prefixed with a non-empty rootURL.
	 */
	public static DemandSummary parse(final String s, final String rootURL) {
		return DemandSummary.parse(s, rootURL);
	}
}
