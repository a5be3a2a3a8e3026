/*
 * UI-thread step that hides the nearby-service loading view once a tab reload finishes.
 */
package com.meldevex.woban.fragment;

final class ServiceTabLoadUiTask implements Runnable {
	final ServiceTabLoadCallback task;
	
	ServiceTabLoadUiTask(ServiceTabLoadCallback task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.clickListener.fragment.loadingView.hide();
	}
}
