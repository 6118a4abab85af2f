package com.lantelor.superwiki.provider;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.WikiTestBase;
import com.lantelor.superwiki.wiki.PageAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import wikistub.WikiStub;

public class WikiContentProviderTest extends WikiTestBase {

	private String open(Context context, String lang, String title) throws Exception {
		Uri uri = Uri.parse(new PageAddress(context, lang, title).toUrl());
		return new String(WikiStub.readAll(context.getContentResolver().openInputStream(uri)), "UTF-8");
	}

	@Test
	public void rendersAnArticleThroughTheTemplatesThenFromTheCache() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SettingsManager.getInstance(context).setTheme("dark");
		String html = open(context, "en", "Rhein");
		assertTrue(html, html.contains("<title>Rhine (river)</title>"));
		assertTrue(html, html.contains("<body class=\"dark load_img_auto\">"));
		assertTrue(html, html.contains("<div class=\"section\" id=\"section_0\"><h1>Rhine (river)</h1>"));
		assertTrue(html, html.contains("<div class=\"section\" id=\"section_1\"><h2>Course</h2>"));
		assertTrue(html, html.contains("id=\"section_2\" data-parent=\"section_1\"><h3>Lower Rhine</h3>"));
		assertTrue(html, html.contains("id=\"section_3\" data-parent=\"section_1\"><h3>Delta</h3>"));
		assertTrue(html, html.contains("<img alt=\"Cathedral.png\" crc=\"//" + stub.host() + "/en/images/Cathedral.png\">"));

		stub.stop();
		assertTrue(open(context, "en", "Rhein").contains("<h2>Shipping</h2>"));
	}
}
