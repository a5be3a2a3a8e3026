/*
 * Holds three related strings and has no parsing or behaviour of its own.
 */
package com.meldevex.woban.model;

public final class Triple {

	public String first;
	public String second;
	public String third;
	
}
