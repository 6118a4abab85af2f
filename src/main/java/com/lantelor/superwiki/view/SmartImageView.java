/*
 * A frame holding a TouchImageView and a progress bar inflated from the smart_image layout.
 * setImageUrl starts an ImageLoadTask that updates both package-visible fields from its callbacks,
 * and detaching from the window cancels the running task.
 */
package com.lantelor.superwiki.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.LayoutRes;

public class SmartImageView extends FrameLayout
{
	/**
	 * Package-visible so ImageLoadTask can set the bitmap and progress directly.
	 */
	TouchImageView image;
	ProgressBar progressBar;
	private String url;
	private AsyncTask loadTask;
	
	public SmartImageView(Context context)
	{
		super(context);
		initViews();
	}

	public SmartImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initViews();
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews()
	{
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the layout's views as children, so they are found
		// through the returned view.
		View parent = inflater.inflate(LayoutRes.smart_image, this);
		image = (TouchImageView) parent.findViewById(IdRes.img);
		progressBar = (ProgressBar)parent.findViewById(IdRes.loading);
	}

	/**
	 * Each call cancels the previous task, starts a new one and replaces loadTask, so only the
	 * last task can show its image.
	 */
	public void setImageUrl(String url)
	{
		this.url = url;
		Context context = getContext();
		if(loadTask != null)
			loadTask.cancel(true);
		loadTask = new ImageLoadTask(this, context);
		loadTask.execute(new String[]{url});
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Stops the current load once the view leaves the window.
		if(loadTask != null)
			loadTask.cancel(true);
	}
}
