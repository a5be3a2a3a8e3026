package com.meldevex.woban.model;

/**
 * Plain public-field holder; all four values stay null until assigned.
 */
public final class SimpleRecord {

	public String label;
	public String key;
	public String value;
	public String extra;
}
