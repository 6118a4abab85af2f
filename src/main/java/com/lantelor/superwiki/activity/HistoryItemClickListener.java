/*
 * Opens the history entry stored on a clicked row by loading its language and title in the
 * activity, then closes the end drawer when the layout has one.
 */
package com.lantelor.superwiki.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.wiki.History;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final WikiActivity activity;

	HistoryItemClickListener(final WikiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {

		final History history = (History) view.getTag(IdRes.key_history_item);

		// Rows without the tag do nothing.
		if (history != null) {

			activity.loadWikiPage(history.getLang(), history.getTitle());

			if (activity.drawerLayout != null) {
				activity.drawerLayout.closeDrawer(Gravity.END);
			}
		}
	}

}
