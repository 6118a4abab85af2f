/*
 * Starts the search when the keyboard's search action is pressed in the text field.
 */
package com.lantelor.superwiki.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {

		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			//perform search
			activity.performSearch();
			// Returning true marks the action as handled; other actions return false and keep
			// their default handling.
			return true;
		}
		return false;
	}
}
