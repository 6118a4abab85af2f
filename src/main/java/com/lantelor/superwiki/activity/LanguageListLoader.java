/*
 * Builds the language list for one wiki and title on a worker thread, then posts either the result
 * or the failure back to its WikiActivity. The language and title are fixed at construction and
 * later compared against the activity's current wiki and title.
 */
package com.lantelor.superwiki.activity;

import com.lantelor.superwiki.wiki.WikiApi;

import java.util.List;

class LanguageListLoader implements Runnable {

	final WikiActivity activity;
	final String language;
	final String title;

	LanguageListLoader(final WikiActivity activity, final String language, final String title) {
		this.activity = activity;
		this.language = language;
		this.title = title;
	}

	@Override
	public void run() {
		// Runs off the UI thread; both outcomes go back to the UI thread through runOnUiThread.
		try {
			final List languageItems = WikiApi.buildLanguageList(activity, language, title);
			// Results are dropped if the user has moved to another wiki or title meanwhile.
			if (language.equals(activity.currentWiki) && title.equals(activity.currentTitle)) {
				activity.runOnUiThread(new LanguageListLoadedRunnable(this, languageItems));
			}
		} catch (Exception e) {
			// Any exception ends up here, not only network errors. The failure runnable is posted
			// even if the user has moved on, since all it does is hide the bar.
			e.printStackTrace();
			activity.runOnUiThread(new LanguageListLoadFailedRunnable(this));
		}
	}
}
