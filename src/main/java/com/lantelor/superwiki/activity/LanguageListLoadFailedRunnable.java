/*
 * LanguageListLoader posts this runnable to the UI thread when building the language list throws,
 * and it hides the loading bar of that loader's activity.
 */
package com.lantelor.superwiki.activity;

import android.view.View;

class LanguageListLoadFailedRunnable implements Runnable {

	final LanguageListLoader task;

	LanguageListLoadFailedRunnable(final LanguageListLoader task) {
		this.task = task;
	}

	@Override
	public void run() {
		// On failure only the loading bar is hidden; the spinner keeps its old contents.
		task.activity.loadingBar.setVisibility(View.INVISIBLE);
	}
}
