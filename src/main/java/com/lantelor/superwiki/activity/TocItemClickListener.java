/*
 * Scrolls the page to the section whose id is tagged on the clicked table-of-contents row; rows
 * without a tag do nothing.
 */
package com.lantelor.superwiki.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lantelor.superwiki.IdRes;

class TocItemClickListener implements AdapterView.OnItemClickListener {

	final WikiActivity activity;

	TocItemClickListener(final WikiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {

		final Integer sectionId = (Integer) view.getTag(IdRes.key_toc_item);

		if (sectionId != null) {
			activity.scrollToToc(sectionId);
		}
	}
}
