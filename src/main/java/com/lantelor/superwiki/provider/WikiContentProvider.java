/*
 * Serves rendered wiki articles (kind 2) and bundled assets (kind 1) as read-only file
 * descriptors; other kinds get null. onCreate empties the asset directory, so each process
 * extracts assets afresh. In auto-image mode, rendered article objects are cached under a key
 * built from theme, image flag and URL; otherwise each request renders again. The rendered page is
 * published in CurrentPage.currentPage before its HTML is written to a temporary file and opened.
 */
package com.lantelor.superwiki.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.language.CacheUtils;
import com.lantelor.superwiki.wiki.CurrentPage;
import com.lantelor.superwiki.wiki.PageAddress;
import com.lantelor.superwiki.wiki.RenderedPage;
import com.lantelor.superwiki.wiki.WikiApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WikiContentProvider extends ContentProvider
{
	/**
	 * Set in onCreate and used by openFile and extractAsset afterwards.
	 */
	private Context context;
	private SettingsManager settings;
	private File cacheDir;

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
			throw new FileNotFoundException("write to tmp file exception");
		}
	}

	// Copies an asset to the cache directory once and returns the copy.
	private File extractAsset(String assetName) throws IOException
	{
		File asset = new File(cacheDir, assetName);
		// The directory is cleared in onCreate, so each asset is copied at most once per process.
		if(!asset.exists())
		{
			// Asset names can hold subfolders, e.g. "css/a.css", whose parent must exist before
			// writing.
			asset.getParentFile().mkdirs();
			InputStream in = getContext().getAssets().open(assetName);
			FileOutputStream out = new FileOutputStream(asset);
			byte[] buffer = new byte[2048];
			int size;
			while((size = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, size);				
			}
			out.close();
			in.close();
		}
		return asset;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public boolean onCreate()
	{
		context = getContext();
		settings = SettingsManager.getInstance(context);
		cacheDir = new File(getContext().getFilesDir(), "asset_temp_v4");
		// Deleting and recreating drops assets extracted by an earlier run.
		CacheUtils.deleteRecursively(cacheDir);
		cacheDir.mkdirs();
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException
	{
		try
		{
			ParcelFileDescriptor fd = null;
			PageAddress addr = PageAddress.fromUri(context, uri);
			// kind 2: wiki article, kind 1: bundled asset page
			if(addr.getKind() == 2)
			{
				// The theme string, then "true" or "false", then "_OBJ_V5", then the URL; e.g.
				// theme T with auto images gives "Ttrue_OBJ_V5" followed by the URL.
				String key = settings.getTheme() + settings.isImageAuto()	+ "_OBJ_V5" + addr.toUrl();
				RenderedPage render_page;
				if(settings.isImageAuto())
				{
					render_page = (RenderedPage) CacheUtils.loadObject(context, key);
					if(render_page == null)
					{
						render_page = WikiApi.renderArticle(context, addr.getLocale(), addr.getWord());
						CacheUtils.saveObject(context, key, render_page);
						// also cache under the resolved title when it differs from the requested one
						if(!addr.getWord().equals(render_page.getData().getTitle()))
						{
							addr.setWord(render_page.getData().getTitle());
							// The key is rebuilt with the resolved title's URL, so a later request
							// for either title finds the page.
							key = settings.getTheme() + settings.isImageAuto()	+ "_OBJ_V5" + addr.toUrl();
							CacheUtils.saveObject(context, key, render_page);
						}
					}
				}
				else
				{
					// In manual-image mode nothing is read from or written to the object cache.
					render_page = WikiApi.renderArticle(context, addr.getLocale(), addr.getWord());
				}
				CurrentPage.currentPage = render_page;
				// Renders with the current theme and image flag; getBytes uses the platform
				// default charset.
				byte[] bytes = render_page.render(settings.isImageAuto(), settings.getTheme()).getBytes();
				fd = openTempFile(bytes);
			}
			else if(addr.getKind() == 1)
			{
				File tmp_file = extractAsset(addr.toUrl());
				fd = ParcelFileDescriptor.open(tmp_file, ParcelFileDescriptor.MODE_READ_ONLY);
			}
			// Stays null for kinds other than 1 and 2.
			return fd;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new FileNotFoundException(e.getMessage());
		}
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
