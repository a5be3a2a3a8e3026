/*
 * Pairs a DemandType with a mutable selected flag; both are public fields.
 */
package com.meldevex.woban.model;

public final class DemandTypeSelection {

	public boolean selected;
	public DemandType demandType;
}
