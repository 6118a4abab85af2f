/*
 * Returns a clicked search title to the caller: the activity finishes with result code 101 and an
 * intent holding its locale and the title.
 */
package com.lantelor.superwiki.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lantelor.superwiki.IdRes;

class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchResultClickListener(final SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {

		final String title = (String) view.getTag(IdRes.key_search_item);

		// The loading row is tagged null, so clicks on it are ignored.
		if (title != null && title.length() != 0) {
			final Intent intent = new Intent();
			intent.putExtra("locale", this.activity.locale);
			intent.putExtra("wiki", title);
			this.activity.setResult(101, intent);
			this.activity.finish();
		}
	}
}
