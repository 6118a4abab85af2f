package com.lantelor.superwiki.activity;

import android.view.View;

class TocLoadFailedRunnable implements Runnable {

	final TocLoader task;

	TocLoadFailedRunnable(final TocLoader task) {
		this.task = task;
	}

	@Override
	public void run() {
		// On failure only the loading bar is hidden; the spinner keeps its old contents.
		task.activity.loadingBar.setVisibility(View.INVISIBLE);
	}
}
