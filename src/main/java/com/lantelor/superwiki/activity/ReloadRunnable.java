/*
 * Asks the activity's settings object to reload.
 */
package com.lantelor.superwiki.activity;

class ReloadRunnable implements Runnable {

	final WikiActivity activity;

	ReloadRunnable(final WikiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.settings.reload();
	}
}
