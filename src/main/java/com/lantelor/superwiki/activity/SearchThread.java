/*
 * Runs a title search off the main thread and hands the results to the adapter.
 */
package com.lantelor.superwiki.activity;

import com.lantelor.superwiki.wiki.CurrentPage;
import com.lantelor.superwiki.wiki.WikiApi;

import java.util.List;

class SearchThread extends Thread {

	final SearchAdapter adapter;

	final String locale;
	final String query;

	SearchThread(final SearchAdapter parentAdapter, final String locale, final String query) {
		this.adapter = parentAdapter;
		this.locale = locale;
		this.query = query;
	}

	@Override
	public void run() {
		final List results = WikiApi.searchTitles(this.adapter.context, this.locale, this.query);
		// Results are dropped if a newer query was started meanwhile; only the latest query
		// updates the shared current-page state and the list.
		if (this.query.equals(this.adapter.query)) {
			CurrentPage.currentQuery = this.query;
			CurrentPage.currentResults = results;
			this.adapter.postResults(results);
		}
	}
}
