package com.lantelor.superwiki.activity;

import android.text.Html;

class PageLoadRunnable implements Runnable {

	final WikiActivity activity;
	final String htmlTitle, language;

	PageLoadRunnable(final WikiActivity activity, final String htmlTitle, final String language) {
		this.activity = activity;
		this.htmlTitle = htmlTitle;
		this.language = language;
	}

	@Override
	public void run() {

		// The title arrives as HTML and is decoded to plain text; for example "A &amp; B" becomes
		// "A & B".
		final String wikiName = Html.fromHtml(htmlTitle).toString();

		activity.wikiName = wikiName;
		activity.locale = language;

		activity.setupToc(language, wikiName);
		activity.updatePageInfo(language, wikiName);
		activity.saveCurrentWiki(language, wikiName);

	}
}
