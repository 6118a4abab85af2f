/*
 * Serves image bytes to readers of this provider through openFile, and only for addresses whose
 * kind is 3; any other kind yields null. On Froyo and earlier, the image is fetched on the calling
 * thread and written to a temporary cache file, which is opened read-only. On newer versions the
 * caller gets the read end of a pipe at once, while an ImgPipeWriter on the shared executor
 * fetches the bytes and fills the write end. getType maps the path's extension to a MIME type;
 * query, insert, update and delete all throw.
 */
package com.lantelor.superwiki.provider;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.lantelor.superwiki.language.CacheUtils;
import com.lantelor.superwiki.wiki.PageAddress;
import com.lantelor.superwiki.wiki.WikiApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImgContentProvider extends ContentProvider
{
	/**
	 * Created in onCreate, which must run before any openPipe call.
	 */
	ExecutorService executor;

	private ParcelFileDescriptor openTempFile(byte[] bytes)
			throws FileNotFoundException
	{
		try
		{
			File tmp_file = CacheUtils.createTempCacheFile(getContext(), bytes);
			return ParcelFileDescriptor.open(tmp_file,
					ParcelFileDescriptor.MODE_READ_ONLY);
		}
		catch(Exception e)
		{
			// Any failure is reported as FileNotFoundException, the only checked exception
			// openFile may throw.
			throw new FileNotFoundException("write to tmp file exception");
		}
	}

	// Streams the image through a pipe that a background writer fills.
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private ParcelFileDescriptor openPipe(String path)
			throws FileNotFoundException
	{
		final ParcelFileDescriptor[] fds;
		try
		{
			fds = ParcelFileDescriptor.createPipe();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new FileNotFoundException("createPipe exception");
		}
		// From here the writer owns fds[1] and closes it when done, which ends the stream for the
		// reader.
		ImgPipeWriter writer = new ImgPipeWriter(this, path, fds[1]);
		executor.execute(writer);
		return fds[0];
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public String getType(Uri uri)
	{
		if(uri == null)
			throw new UnsupportedOperationException(
					"Not supported by this provider");
		String path = uri.getPath();
		String ext = CacheUtils.getFileExtension(path);
		if("png".equals(ext)) return "image/png";
		if("jpg".equals(ext) || "jpeg".equals(ext)) return "image/jpeg";
		if("gif".equals(ext)) return "image/gif";
		if("bmp".equals(ext)) return "image/bmp";
		if("svg".equals(ext)) return "image/svg+xml";
		if("js".equals(ext)) return "application/javascript";
		// Any other extension, e.g. "a.webp" or a path with none, is served as text/html.
		return "text/html";
	}
	

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public boolean onCreate()
	{
		// Zero core threads and up to 128, with idle threads dropped after 60 seconds. A
		// SynchronousQueue holds no tasks, so each execute needs a free or new thread, and a 129th
		// concurrent writer is rejected by execute.
		executor = new ThreadPoolExecutor(0, 128, 60L, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>());
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException
	{
		try
		{
			PageAddress addr = PageAddress.fromUri(getContext(), uri);
			// kind 3: image address
			if(addr.getKind() == 3)
			{
				// pipes are not available up to Froyo, so a temp file is used there
				if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
				{
					String img_url = addr.toUrl();
					File cache_dir = CacheUtils.getCacheDir(getContext());
					byte[] bytes = WikiApi.fetchCachedBytes(img_url, null, cache_dir);
					return openTempFile(bytes);
				}
				else
				{
					return openPipe(addr.toUrl());
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// Failures from fromUri, the fetch or the pipe all surface here with the original
			// message.
			throw new FileNotFoundException(e.getMessage());
		}
		// Non-image kinds return no descriptor rather than throwing.
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder)
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs)
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}
}
