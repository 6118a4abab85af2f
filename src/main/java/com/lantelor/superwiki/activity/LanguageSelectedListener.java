/*
 * Switches the web view to the same article in another language when a language row is selected,
 * then closes the start drawer.
 */
package com.lantelor.superwiki.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.wiki.LanguageItem;
import com.lantelor.superwiki.wiki.PageAddress;

class LanguageSelectedListener implements AdapterView.OnItemSelectedListener {

	final WikiActivity activity;
	final String locale;

	LanguageSelectedListener(final WikiActivity activity, final String locale) {
		this.activity = activity;
		this.locale = locale;
	}

	@Override
	public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {

		final LanguageItem languageItem = (LanguageItem) view.getTag(IdRes.key_language_item);

		// Selecting the language already shown, or a row without a tag, does nothing, and the
		// drawer stays open.
		if (languageItem != null && !languageItem.getLanguage().getCode().equals(locale)) {

			// The URL is built from the item's language code and its translated title.
			final PageAddress pageAddress = new PageAddress(activity, languageItem.getLanguage().getCode(), languageItem.getTitle());

			activity.webView.loadUrl(pageAddress.toUrl());
			activity.drawerLayout.closeDrawer(Gravity.START);

		}
	}

	@Override
	public void onNothingSelected(final AdapterView<?> adapterView) {
	}
}
