/*
 * Starts the activity's search when any item in the list is clicked; which row was clicked is not
 * passed on.
 */
package com.lantelor.superwiki.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchActivity activity;

	SearchItemClickListener(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
		activity.performSearch();
	}
}
