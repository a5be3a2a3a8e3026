/*
 * View tag for a menu row, pairing the row's FoldState location with the DemandType it shows;
 * NewDemandItemClickListener reads it.
 */
package com.meldevex.woban.fragment;

import com.meldevex.woban.model.DemandType;

final class NewDemandItemTag {
	final NewDemandFragment fragment;
	FoldState foldState;
	DemandType demand;

	public NewDemandItemTag(NewDemandFragment fragment, FoldState foldState, DemandType demand) {
	    this.fragment = fragment;
		this.foldState = foldState;
		this.demand = demand;
	}
}
