package com.lantelor.superwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.WikiTestBase;
import com.lantelor.superwiki.wiki.PageAddress;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;

import wikistub.PageRenderer;

public class SearchActivityTest extends WikiTestBase {

	private SearchActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("locale", "en");
		return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
	}

	private ListView results(SearchActivity activity) {
		return (ListView) activity.findViewById(IdRes.search_list);
	}

	private void joinSearchThreads() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof SearchThread) {
				thread.join(5000);
			}
		}
	}

	/**
	 * Waits for the search threads, then lets their results reach the list.
	 */
	private void awaitResults() throws InterruptedException {
		joinSearchThreads();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void searchShowsTitlesAndOpensTheOnePicked() throws Exception {
		WikiActivity wiki = Robolectric.buildActivity(WikiActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(wiki);
		wiki.onCreatePanelMenu(0, menu);
		wiki.onMenuItemSelected(0, menu.findItem(IdRes.btn_search));
		Intent intent = Shadows.shadowOf(wiki).getNextStartedActivityForResult().intent;
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

		search.searchText.setText("rh");
		search.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView list = results(search);
		awaitResults();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Rhein", row(list, 0));
		assertEquals("Rhine", row(list, 1));

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertEquals(101, Shadows.shadowOf(search).getResultCode());
		wiki.onActivityResult(100, 101, Shadows.shadowOf(search).getResultIntent());
		assertEquals(new PageAddress(wiki, "en", "Rhine").toUrl(), Shadows.shadowOf(wiki.webView).getLastLoadedUrl());
	}

	@Test
	public void suggestionsComeFromPastSearchesOldestDroppedPastTwenty() {
		SettingsManager settings = SettingsManager.getInstance(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 21; i++) {
			settings.addSearchHistory(" query" + i + " ");
		}
		settings.addSearchHistory("query20");
		settings.addSearchHistory("  ");
		assertEquals(20, settings.getSearchHistory().size());
		assertEquals("query1", settings.getSearchHistory().get(0));
		assertEquals("query20", settings.getSearchHistory().get(19));
		SearchActivity activity = open();
		assertEquals("query1", activity.searchText.getAdapter().getItem(0));
		assertEquals(20, activity.searchText.getAdapter().getCount());
	}

	@Test
	public void blankQueryDoesNothing() {
		SearchActivity activity = open();
		activity.searchText.setText("   ");
		activity.findViewById(IdRes.search_btn).performClick();
		assertFalse(((SearchAdapter) results(activity).getAdapter()).loading);
		assertEquals(0, results(activity).getAdapter().getCount());
		assertTrue(SettingsManager.getInstance(activity).getSearchHistory().isEmpty());
	}

	@Test
	public void newestQueryWinsAndComesBackOnReopen() throws Exception {
		SearchActivity activity = open();
		activity.searchText.setText("Rh");
		activity.performSearch();
		activity.searchText.setText("Co");
		activity.performSearch();
		joinSearchThreads();
		// The list keeps its loading row until the results reach it on the UI thread.
		assertEquals("Searching…", row(results(activity), 0));
		awaitResults();
		assertEquals("Cologne", row(results(activity), 0));
		assertEquals(1, results(activity).getAdapter().getCount());

		SearchActivity reopened = open();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Co", reopened.searchText.getText().toString());
		assertEquals(Arrays.asList("Cologne"), ((SearchAdapter) results(reopened).getAdapter()).results);
	}

	@Test
	public void searchWithTheWikiDownEndsWithNoResults() throws Exception {
		stub.stop();
		SearchActivity activity = open();
		activity.searchText.setText("Rh");
		activity.performSearch();
		awaitResults();
		assertFalse(((SearchAdapter) results(activity).getAdapter()).loading);
		assertEquals(0, results(activity).getAdapter().getCount());
	}

	@Test
	public void loadingRowTapDoesNothing() {
		SearchActivity activity = open();
		ListView list = results(activity);
		((SearchAdapter) list.getAdapter()).loading = true;
		View loadingRow = list.getAdapter().getView(0, null, list);
		assertEquals("Searching…", ((TextView) loadingRow).getText().toString());
		list.performItemClick(loadingRow, 0, 0);
		assertFalse(activity.isFinishing());
	}
}
