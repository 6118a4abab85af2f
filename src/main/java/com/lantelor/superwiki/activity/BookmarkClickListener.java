/*
 * Opens a tapped bookmark. It reads the Bookmark that BookmarkAdapter tagged onto the row, loads
 * its language and title through WikiActivity, and closes the end-side drawer when the activity
 * has one.
 */
package com.lantelor.superwiki.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.wiki.Bookmark;

class BookmarkClickListener implements AdapterView.OnItemClickListener {
	final WikiActivity activity;

	BookmarkClickListener(final WikiActivity wikiActivity) {
		activity = wikiActivity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Bookmark bookmark = (Bookmark) view.getTag(IdRes.key_bookmark_item);
		if (bookmark != null) {
			activity.loadWikiPage(bookmark.getLang(), bookmark.getTitle());
			if (activity.drawerLayout != null) {
				activity.drawerLayout.closeDrawer(Gravity.END);
			}
		}
	}
}
