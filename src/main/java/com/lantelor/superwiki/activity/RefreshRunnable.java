/*
 * Refreshes the activity after a load: it reloads the history list, clears the loading flag,
 * rebuilds the menu and reflows the page.
 */
package com.lantelor.superwiki.activity;

class RefreshRunnable implements Runnable {

	final WikiActivity activity;

	RefreshRunnable(final WikiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.historyAdapter.setItems(activity.settings.getHistory());
		activity.loading = false;
		activity.invalidateOptionsMenu();
		activity.reflowPage(activity.webView);
	}
}
