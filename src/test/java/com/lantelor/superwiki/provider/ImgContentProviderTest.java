package com.lantelor.superwiki.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.lantelor.superwiki.WikiTestBase;
import com.lantelor.superwiki.language.CacheUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import wikistub.WikiStub;

public class ImgContentProviderTest extends WikiTestBase {

	@Test
	public void pageImageComesThroughThePipeAndIntoTheCache() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ContentResolver resolver = context.getContentResolver();
		String url = "http://" + stub.host() + "/en/images/Cathedral.png";
		// The address the page script asks for.
		Uri uri = Uri.parse("content://com.lantelor.superwiki.wikiimg/img/url/"
				+ URLEncoder.encode(URLEncoder.encode(url, "UTF-8"), "UTF-8"));
		assertEquals("image/png", resolver.getType(uri));

		ParcelFileDescriptor pipe = resolver.openFileDescriptor(uri, "r");
		// Under Robolectric the pipe is a file: it is read once the writer has finished.
		ContentProviderClient client = resolver.acquireContentProviderClient(uri);
		ThreadPoolExecutor executor = (ThreadPoolExecutor) ((ImgContentProvider) client.getLocalContentProvider()).executor;
		client.close();
		for (int i = 0; i < 500 && executor.getCompletedTaskCount() == 0; i++) {
			Thread.sleep(10);
		}
		InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(pipe);
		byte[] bytes = WikiStub.readAll(in);
		in.close();
		assertArrayEquals(Files.readAllBytes(new File("stubs/wiki/images/Cathedral.png").toPath()), bytes);
		assertTrue(CacheUtils.hasCache(context, url));

		assertEquals("image/svg+xml", resolver.getType(Uri.parse("content://com.lantelor.superwiki.wikiimg/img/url/a.svg")));
		assertNull(resolver.openFileDescriptor(Uri.parse("content://com.lantelor.superwiki.wikiimg/wiki/word/A/locale/en"), "r"));
	}
}
