package com.lantelor.superwiki.activity;

import java.util.List;

class SearchResultsUpdater implements Runnable {

	final SearchAdapter adapter;
	final List results;

	SearchResultsUpdater(final SearchAdapter adapter, final List results) {
		this.adapter = adapter;
		this.results = results;
	}

	@Override
	public void run() {
		// Runs on the adapter's handler thread; the loading row ends and the contents are replaced
		// in place, then views are refreshed.
		this.adapter.loading = false;
		this.adapter.results.clear();
		this.adapter.results.addAll(this.results);
		this.adapter.notifyDataSetChanged();
	}
}
