/*
 * Callback for reporting a changed index as an int.
 */
package com.meldevex.woban.fragment;

public interface IndexListener {
	
	void onIndexChanged(int index);

}
