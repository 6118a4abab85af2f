/*
 * Opens the suggestion dropdown of the activity's search field when run.
 */
package com.lantelor.superwiki.activity;

class ShowDropDownRunnable implements Runnable {
	final SearchActivity activity;

	ShowDropDownRunnable(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.searchText.showDropDown();
	}
}
