/*
 * Runnable that rebuilds NewDemandFragment's menu by calling buildMenuRows when run.
 */
package com.meldevex.woban.fragment;

final class NewDemandReloadRunnable implements Runnable {
	final NewDemandFragment fragment;
	
	NewDemandReloadRunnable(NewDemandFragment fragment) {
	    this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.buildMenuRows();
	}
}
