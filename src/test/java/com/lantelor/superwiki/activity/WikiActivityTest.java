package com.lantelor.superwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Window;
import android.webkit.WebViewClient;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.WikiTestBase;
import com.lantelor.superwiki.wiki.PageAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;

import wikistub.PageRenderer;

public class WikiActivityTest extends WikiTestBase {

	private WikiActivity start() {
		return Robolectric.buildActivity(WikiActivity.class).setup().get();
	}

	@Test
	public void startsWithLayoutMenuAndTitle() {
		WikiActivity activity = start();
		assertNotNull(activity.findViewById(IdRes.webview_wiki));
		assertNotNull(activity.findViewById(IdRes.toc));
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		assertEquals(9, menu.size());
		assertEquals("SuperWiki", activity.getSupportActionBar().getTitle());
	}

	@Test
	public void showsTheDeviceLanguagesMainPage() throws Exception {
		WikiActivity activity = start();
		assertEquals(new PageAddress(activity, "en", "Main Page").toUrl(), Shadows.shadowOf(activity.webView).getLastLoadedUrl());
		assertTrue(PageRenderer.load(activity.webView).contains("<h2>In the news</h2>"));
		assertEquals("Main Page", activity.getSupportActionBar().getTitle());
	}

	@Test
	public void aFailedLoadShowsTheErrorPage() throws Exception {
		stub.stop();
		WikiActivity activity = start();
		String url = Shadows.shadowOf(activity.webView).getLastLoadedUrl();
		assertNull(PageRenderer.load(activity.webView));
		String page = Shadows.shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<p>" + url + "</p>"));
		assertTrue(page, page.contains("The page could not be loaded."));
		String link = "https://example.org/w/index.php?title=US$_1";
		Shadows.shadowOf(activity.webView).getWebViewClient().onReceivedError(activity.webView, WebViewClient.ERROR_CONNECT, "", link);
		page = Shadows.shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<p>" + link + "</p>"));
	}
}
