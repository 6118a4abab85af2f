package com.lantelor.superwiki.activity;

import android.view.ContextMenu;
import android.view.View;

import com.lantelor.superwiki.StringRes;

/**
 * Builds the popup menu on the bookmarks. The only available operation is
 * permanently removing a bookmark currently. This just sets up the UI
 */
class BookmarkContextMenuListener implements View.OnCreateContextMenuListener {

	/**
	 * Builds the popup menu only; the actual removal happens in
	 * WikiActivity.onContextItemSelected.
	 */
	final WikiActivity activity;

	BookmarkContextMenuListener(final WikiActivity activity) {
		this.activity = activity;
	}

	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(StringRes.menu_action);
		// Item id 1, which onContextItemSelected never checks.
		menu.add(0, 1, 0, StringRes.menu_delete);
	}
}
