/*
 * Passes download progress on to an ImageLoadTask as a whole percent, and lets the reader ask
 * whether that task was cancelled.
 */
package com.lantelor.superwiki.view;

import com.lantelor.superwiki.language.ProgressListener;

class ImageTaskListener implements ProgressListener
{
	final ImageLoadTask task;

	ImageTaskListener(ImageLoadTask task)
	{
		this.task = task;
	}

	@Override
	public void onProgress(int progress, int max)
	{
		// An unknown length gives no percentage.
		if(max > 0)
		{
			// Integer division truncates, so 1 of 3 gives 33. The product progress * 100 leaves
			// int range once progress passes about 21 million.
			task.publishPercent(progress * 100 / max);
		}
	}

	@Override
	public boolean isCancelled()
	{
		return task.isCancelled();
	}
}
