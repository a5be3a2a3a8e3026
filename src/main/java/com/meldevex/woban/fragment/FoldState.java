/*
 * Mutable pair of group and child indices that locates a menu row among NewDemandFragment's fold
 * layouts.
 */
package com.meldevex.woban.fragment;

final class FoldState {
    final NewDemandFragment fragment;
    int groupIndex;
	int childIndex;
	
	public FoldState(NewDemandFragment fragment, int groupIndex, int childIndex) {
	    this.fragment = fragment;
		this.groupIndex = groupIndex;
		this.childIndex = childIndex;
	}
}
