/*
 * Set as the web view's touch listener, it records the scale at touch-down and compares it with
 * the scale at touch-up or cancel.
 */
package com.lantelor.superwiki.view;

import android.view.MotionEvent;
import android.view.View;

import com.lantelor.superwiki.activity.OnZoomChangedListener;

/**
 * Tells the listener the new scale, in percent, when a touch gesture ends with the view zoomed.
 */
class WebTouchListener implements View.OnTouchListener
{
	final WikiWebView view;
	final OnZoomChangedListener listener;
	private float startScale;

	WebTouchListener(WikiWebView view, OnZoomChangedListener listener)
	{
		this.view = view;
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		int action = event.getActionMasked();
		if(action == MotionEvent.ACTION_DOWN)
		{
			startScale = view.getScale();
		}
		else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
		{
			float scale = view.getScale();
			// The float comparison is exact, so any change at all is reported.
			if(scale != startScale)
			{
				// A scale of 1.5 reports 150; the cast truncates, so about 1.255 gives 125.
				listener.onZoomChanged(view, (int) (100.0F * scale));
			}
		}
		// The touch still goes on to the web view.
		return false;
	}
}
