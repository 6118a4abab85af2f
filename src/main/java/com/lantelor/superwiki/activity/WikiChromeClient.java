/*
 * Logs the URL and message of every JavaScript alert from the page as errors under the SuperWiki
 * tag, then leaves the alert to the default handling.
 */
package com.lantelor.superwiki.activity;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WikiChromeClient extends WebChromeClient {

	final WikiActivity activity;

	WikiChromeClient(final WikiActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {

		Log.e("SuperWiki", url);
		Log.e("SuperWiki", message);

		return super.onJsAlert(view, url, message, result);

	}
	
}
