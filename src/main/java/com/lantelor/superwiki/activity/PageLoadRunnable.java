package com.lantelor.superwiki.activity;

import android.text.Html;

class PageLoadRunnable implements Runnable {

	final WikiActivity activity;
	final String html, language;

	PageLoadRunnable(final WikiActivity activity, final String html, final String language) {
		this.activity = activity;
		this.html = html;
		this.language = language;
	}

	@Override
	public void run() {

		// The title arrives as HTML and is decoded to plain text; for example "A &amp; B" becomes
		// "A & B".
		final String wikiName = Html.fromHtml(html).toString();

		activity.wikiName = wikiName;
		activity.locale = language;

		activity.setupToc(language, wikiName);
		activity.updatePageInfo(language, wikiName);
		activity.saveCurrentWiki(language, wikiName);

	}
}
