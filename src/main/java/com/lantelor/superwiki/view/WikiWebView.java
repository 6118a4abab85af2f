/*
 * A WebView whose only addition is setTouchListener, which installs a WebTouchListener built from
 * this view and a zoom listener; every constructor just passes to WebView.
 */
package com.lantelor.superwiki.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.lantelor.superwiki.activity.OnZoomChangedListener;

public class WikiWebView extends WebView
{

	public WikiWebView(Context context)
	{
		super(context);
	}

	public WikiWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WikiWebView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public WikiWebView(Context context, AttributeSet attrs, int defStyle,
			boolean privateBrowsing)
	{
		super(context, attrs, defStyle, privateBrowsing);
	}

	public void setTouchListener(OnZoomChangedListener listener)
	{
		// A view keeps only one touch listener, so this replaces any set before.
		setOnTouchListener(new WebTouchListener(this, listener));
	}

}
