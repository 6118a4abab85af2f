/*
 * Starts the activity's search when the attached view is clicked; the clicked view itself is not
 * used.
 */
package com.lantelor.superwiki.activity;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

	final SearchActivity activity;

	SearchButtonClickListener(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.performSearch();
	}
}
