/*
 * Callback for a web view whose zoom scale has changed to newScale.
 */
package com.lantelor.superwiki.activity;

import android.webkit.WebView;

public interface OnZoomChangedListener {
	void onZoomChanged(WebView view, int newScale);
}
