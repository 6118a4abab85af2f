/*
 * On each zoom change, stores the new scale in settings, makes it the view's initial scale for
 * later loads, and reruns the page's reflow script.
 */
package com.lantelor.superwiki.activity;

import android.webkit.WebView;

class ZoomScaleListener implements OnZoomChangedListener {
    final WikiActivity activity;

    ZoomScaleListener(final WikiActivity activity) {
        this.activity = activity;
    }

    public void onZoomChanged(WebView view, final int zoomScale) {
        activity.settings.setScale(zoomScale);
        view.setInitialScale(zoomScale);
        activity.reflowPage(view);
    }
}
