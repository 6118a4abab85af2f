/*
 * Handles a long press on a bookmark row. It opens the list's context menu and records the row's
 * tagged Bookmark in the activity's selectedBookmark, which onContextItemSelected then removes.
 */
package com.lantelor.superwiki.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.wiki.Bookmark;

class BookmarkLongClickListener implements AdapterView.OnItemLongClickListener {
	final WikiActivity activity;

	BookmarkLongClickListener(final WikiActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(final AdapterView parent, final View view, final int position,
			final long id) {
		Bookmark bookmark = (Bookmark) view.getTag(IdRes.key_bookmark_item);
		if (bookmark != null) {
			activity.bookmarkList.showContextMenu();
			activity.selectedBookmark = bookmark;
		}
		// Returning true consumes the press even when the row carries no bookmark tag.
		return true;
	}

}
