/*
 * Pairs a loader with the list it built, so both can go to runOnUiThread together; the loader
 * supplies the activity and the language the list was built for.
 */
package com.lantelor.superwiki.activity;

import android.view.View;

import java.util.List;

class LanguageListLoadedRunnable implements Runnable {

	final LanguageListLoader task;
	/**
	 * A raw list as returned by WikiApi.buildLanguageList, passed on to setupLanguageSpinner
	 * unchanged.
	 */
	final List languageItems;

	LanguageListLoadedRunnable(final LanguageListLoader task, final List languageItems) {
		this.task = task;
		this.languageItems = languageItems;
	}

	@Override
	public void run() {
		// Runs on the UI thread: fills the spinner for the loader's language, then hides the bar.
		task.activity.setupLanguageSpinner(task.language, languageItems);
		task.activity.loadingBar.setVisibility(View.INVISIBLE);
	}
}
