/*
 * Runs on the image provider's executor for one URL: it fetches the bytes through the cache,
 * copies them in 10 KB chunks into the pipe's write end, and closes that end in finally, so the
 * reader reaches end of stream even when fetching fails.
 */
package com.lantelor.superwiki.provider;

import android.os.ParcelFileDescriptor;

import com.lantelor.superwiki.language.CacheUtils;
import com.lantelor.superwiki.wiki.WikiApi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

// Writes the fetched image bytes into the write end of a pipe.
class ImgPipeWriter implements Runnable
{
	final ImgContentProvider owner;
	private ParcelFileDescriptor output;
	private InputStream input;
	private String path;

	public ImgPipeWriter(ImgContentProvider owner, String path, ParcelFileDescriptor output)
	{
		this.owner = owner;
		this.path = path;
		this.output = output;
	}

	@Override
	public void run()
	{
		try
		{
			File cache_dir = CacheUtils.getCacheDir(owner.getContext());
			byte[] bytes = WikiApi.fetchCachedBytes(path, null, cache_dir);
			input = new ByteArrayInputStream(bytes);
			ParcelFileDescriptor.AutoCloseOutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(output);
			byte[] buffer = new byte[10240];
			int read;
			// Stops when read returns -1 at the end of the array.
			while((read = input.read(buffer)) > 0)
			{
				out.write(buffer, 0, read);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// Closing the write end is what signals end of data to the reading side.
				if(output != null)
					output.close();
				if(input != null)
					input.close();
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
	}
}
