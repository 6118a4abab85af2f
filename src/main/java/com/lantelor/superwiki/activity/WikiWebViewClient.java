/*
 * Connects web view events to the activity. Page start and finish toggle the loading flag and
 * rebuild the menu. Load errors replace the page with a generated error page, and zoom changes are
 * saved and reapplied.
 */
package com.lantelor.superwiki.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantelor.superwiki.wiki.WikiApi;

class WikiWebViewClient extends WebViewClient {

	final WikiActivity activity;

	WikiWebViewClient(final WikiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The menu is rebuilt only when the flag actually changes here.
		if ( activity.loading ) {
			activity.loading = false;
			activity.invalidateOptionsMenu();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loading = true;
		activity.invalidateOptionsMenu();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		String errorPage = WikiApi.getErrorPage(activity, failingUrl);
		activity.webView.loadDataWithBaseURL(
				activity.settings.getWikiPageUri(),
				errorPage,
				"text/html",
				"utf-8",
				null);
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {

		// The scale factor becomes a whole percentage; for example, 1.5 gives 150.
		int percentage = (int)(100.0F * newScale);

		activity.settings.setScale(percentage);
		activity.webView.setInitialScale(percentage);

		activity.reflowPage(activity.webView);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if ( url != null ) {

			if ( url.startsWith("js://") ) {
				// Handle custom js calls.
				activity.handleJsCall(url);
			}
			else if ( url.startsWith("//") || url.startsWith("http://") ) {
				// Handle url
				Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(urlIntent);
			}
			else {
				view.loadUrl(url);
			}

		}

		return true;

	}

}
