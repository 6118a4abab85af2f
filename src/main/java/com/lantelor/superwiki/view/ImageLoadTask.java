/*
 * Loads one image for a SmartImageView in the background. Paths starting with "/wiki/" are first
 * resolved to an image URL via fetchImageInfo at the screen size; then the bytes are fetched
 * through the cache, with the listener reporting progress through publishPercent to
 * onProgressUpdate and the bar. onPostExecute hides the bar and shows the bytes, or the default
 * drawable when there are none.
 */
package com.lantelor.superwiki.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.lantelor.superwiki.DrawableRes;
import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.language.CacheUtils;
import com.lantelor.superwiki.language.ProgressListener;
import com.lantelor.superwiki.wiki.ImageInfo;
import com.lantelor.superwiki.wiki.PageAddress;
import com.lantelor.superwiki.wiki.WikiApi;

import java.io.File;

class ImageLoadTask extends AsyncTask
{
	final Context context;
	final SmartImageView view;

	/**
	 * Built with this task, so the download can publish progress and report cancellation through
	 * it.
	 */
	private ProgressListener listener = new ImageTaskListener(this);

	ImageLoadTask(SmartImageView view, Context context)
	{
		this.view = view;
		this.context = context;
	}

	protected void showImage(byte[] bytes)
	{
		view.progressBar.setVisibility(View.GONE);
		if(bytes != null)
		{
			view.image.setImageBytes(bytes);
		}
		else
		{
			view.image.setImageResource(DrawableRes.img_default);
		}
	}

	protected void updateProgress(Integer... progress)
	{
		view.progressBar.setProgress(progress[0]);
	}

	/**
	 * publishProgress is protected, so the download's listener publishes through here.
	 */
	void publishPercent(int percent)
	{
		// An Integer array, since onProgressUpdate casts the values to one.
		publishProgress(new Integer[] { Integer.valueOf(percent) });
	}

	protected byte[] loadImageBytes(String... params)
	{
		byte[] bytes = null;
		try
		{
			String url = params[0];
			// wiki file pages are resolved to the actual image url first
			if(url.startsWith("/wiki/"))
			{
				PageAddress addr = PageAddress.fromPath(context, url);
				ImageInfo info = WikiApi.fetchImageInfo(context, addr.getLocale(), addr.getWord(), SettingsManager.getInstance(context).getScreenSize());
				// Without image info, the original "/wiki/" path is fetched as it is.
				if(info != null)
				{
					url = info.getUrl();
				}
			}
			File cache_dir = CacheUtils.getCacheDir(context);
			byte[] fetched = WikiApi.fetchCachedBytes(url, listener, cache_dir);
			// When the listener reports cancellation, the fetched bytes are dropped and null is
			// returned.
			if(!listener.isCancelled())
			{
				bytes = fetched;
			}
		}
		catch(Exception e)
		{
			// Any failure leaves bytes null, which shows the default image.
			e.printStackTrace();
		}
		return bytes;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		// The cast holds because setImageUrl passes a String array.
		return loadImageBytes((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		showImage((byte[]) result);
	}

	@Override
	protected void onProgressUpdate(Object[] values)
	{
		updateProgress((Integer[]) values);
	}
}
