/*
 * Exercises WikiActivity against WikiStub through the web view, its client, the menus, the drawers
 * and the dialogs. Loading a page fills the title, contents, language spinner and history. Taps on
 * contents, languages, history, bookmarks and links load the expected address. Menu actions change
 * settings that a new activity still sees. The helpers build menus the way the platform would and
 * advance the main looper so drawer animations finish.
 */
package com.lantelor.superwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.WikiTestBase;
import com.lantelor.superwiki.wiki.Language;
import com.lantelor.superwiki.wiki.LanguageItem;
import com.lantelor.superwiki.wiki.PageAddress;
import com.lantelor.superwiki.wiki.WikiApi;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import wikistub.PageRenderer;

public class MainScreenTest extends WikiTestBase {

	/**
	 * The activity loads its own start page on setup, and rendering that first means the requested
	 * page loads on top of it. That is why history then holds two entries, newest first.
	 */
	private WikiActivity open(String lang, String title) throws Exception {
		WikiActivity activity = Robolectric.buildActivity(WikiActivity.class).setup().get();
		PageRenderer.load(activity.webView);
		activity.loadWikiPage(lang, title);
		PageRenderer.load(activity.webView);
		return activity;
	}

	private String lastUrl(WikiActivity activity) {
		// The last address the web view was asked to load, including javascript: calls.
		return Shadows.shadowOf(activity.webView).getLastLoadedUrl();
	}

	private String address(WikiActivity activity, String lang, String title) {
		// Builds the address the app itself would load, so assertions compare against the app's
		// own encoding.
		return new PageAddress(activity, lang, title).toUrl();
	}

	private RoboMenu menu(WikiActivity activity) {
		// Creating and then preparing the panel runs the activity's menu setup and its enable and
		// icon updates, as the platform does before showing the menu.
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(0, menu);
		activity.onPreparePanel(0, null, menu);
		return menu;
	}

	private void click(WikiActivity activity, int id) {
		// A fresh menu is built each time, so the item reflects the activity's current state.
		activity.onMenuItemSelected(0, menu(activity).findItem(id));
	}

	/**
	 * Lets the drawers' slide animations run to their end.
	 */
	private void settleDrawers(WikiActivity activity) {
		View decor = activity.getWindow().getDecorView();
		// Drawing the decor after each second of looper time lets the frame-driven drawer
		// animations move on; three rounds give them time to finish.
		Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 3; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			decor.draw(canvas);
		}
	}

	private String row(ListView list, int position, int textId) {
		// Builds a new row view for the position and reads the text of its given child.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	@Test
	public void pageLoadFillsTitleContentsLanguagesAndHistory() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		assertEquals("Cologne", activity.getSupportActionBar().getTitle());
		ListView toc = (ListView) activity.findViewById(IdRes.toc);
		// Five contents rows: top-level headings are bold and deeper ones are indented further,
		// and row 3 is the Cathedral subsection.
		assertEquals(5, toc.getAdapter().getCount());
		TextView top = (TextView) toc.getAdapter().getView(0, null, toc);
		TextView deep = (TextView) toc.getAdapter().getView(3, null, toc);
		assertEquals(Typeface.BOLD, top.getTypeface().getStyle());
		assertEquals("Cathedral", deep.getText().toString());
		assertTrue(deep.getPaddingLeft() > top.getPaddingLeft());
		Spinner languages = (Spinner) activity.findViewById(IdRes.language_spinner);
		// Each spinner row joins the language name and the article's title in that language.
		assertEquals(2, languages.getAdapter().getCount());
		assertEquals("English: Cologne", ((TextView) languages.getAdapter().getView(0, null, languages)).getText().toString());
		assertEquals("Deutsch: Köln", ((TextView) languages.getAdapter().getView(1, null, languages)).getText().toString());
		assertEquals(2, activity.historyAdapter.getCount());
		assertEquals("Cologne", row((ListView) activity.findViewById(IdRes.tab_history), 0, IdRes.history_text));
		// The stored history holds the same two pages as the adapter.
		assertEquals(2, activity.settings.getHistory().size());
	}

	@Test
	public void tocTapScrollsToTheSectionAndClosesTheDrawer() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		activity.drawerLayout.openDrawer(Gravity.START);
		settleDrawers(activity);
		assertTrue(activity.drawerLayout.isDrawerOpen(activity.leftDrawer));
		ListView toc = (ListView) activity.findViewById(IdRes.toc);
		// Tapping row 2 calls the page script with the index as a string, then closes the drawer.
		toc.performItemClick(toc.getAdapter().getView(2, null, toc), 2, 2);
		assertEquals("javascript:goToc('2')", lastUrl(activity));
		settleDrawers(activity);
		assertFalse(activity.drawerLayout.isDrawerOpen(activity.leftDrawer));
	}

	@Test
	public void languagePickOpensTheArticleInThatLanguage() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		activity.drawerLayout.openDrawer(Gravity.START);
		settleDrawers(activity);
		// Robolectric's spinner reports a selection without its row, so the row is handed over as a
		// laid-out spinner does.
		Spinner languages = (Spinner) activity.findViewById(IdRes.language_spinner);
		languages.getOnItemSelectedListener().onItemSelected(languages, languages.getAdapter().getView(1, null, languages), 1, 1);
		settleDrawers(activity);
		// The German title comes from the language list, so the new address is de with Köln.
		assertEquals(address(activity, "de", "Köln"), lastUrl(activity));
		assertFalse(activity.drawerLayout.isDrawerOpen(activity.leftDrawer));
		PageRenderer.load(activity.webView);
		assertEquals("Köln", activity.getSupportActionBar().getTitle());
	}

	@Test
	public void aLanguageMissingFromTheListHasNoIndex() {
		Context context = RuntimeEnvironment.getApplication();
		// With English out of the preferred list, the built list has no English item, so its
		// lookup gives -1 and German sits at 0.
		SettingsManager.getInstance(context).getLocales().remove(new Language("en", ""));
		List languages = WikiApi.buildLanguageList(context, "en", "Cologne");
		assertEquals(0, LanguageItem.indexOfLanguage(languages, "de"));
		assertEquals(-1, LanguageItem.indexOfLanguage(languages, "en"));
	}

	@Test
	public void historyTapOpensThePage() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		ListView history = (ListView) activity.findViewById(IdRes.tab_history);
		// Row 1 is the start page loaded before Cologne, since history lists newest first.
		assertEquals("Main Page", row(history, 1, IdRes.history_text));
		history.performItemClick(history.getAdapter().getView(1, null, history), 1, 1);
		assertEquals(address(activity, "en", "Main Page"), lastUrl(activity));
	}

	@Test
	public void bookmarkToggleListOpenDeleteAndKeep() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		MenuItem bookmark = menu(activity).findItem(IdRes.btn_bookmark);
		// Bookmarking is enabled once a page has finished loading.
		assertTrue(bookmark.isEnabled());
		click(activity, IdRes.btn_bookmark);
		ListView bookmarks = (ListView) activity.findViewById(IdRes.tab_bookmark);
		assertEquals(1, bookmarks.getAdapter().getCount());
		assertEquals("Cologne", row(bookmarks, 0, IdRes.bookmark_text));
		// After the toggle, the button's icon switches to the bookmarked drawable.
		assertEquals(com.lantelor.superwiki.DrawableRes.ic_bookmark_done, Shadows.shadowOf(
				menu(activity).findItem(IdRes.btn_bookmark).getIcon()).getCreatedFromResId());

		activity.loadWikiPage("en", "Main Page");
		// Starting a new page load disables bookmarking until that load finishes.
		Shadows.shadowOf(activity.webView).getWebViewClient().onPageStarted(activity.webView, lastUrl(activity), null);
		assertFalse(menu(activity).findItem(IdRes.btn_bookmark).isEnabled());
		bookmarks.performItemClick(bookmarks.getAdapter().getView(0, null, bookmarks), 0, 0);
		assertEquals(address(activity, "en", "Cologne"), lastUrl(activity));

		// A new activity reads bookmarks from settings, which shows they were stored.
		WikiActivity restarted = Robolectric.buildActivity(WikiActivity.class).setup().get();
		ListView kept = (ListView) restarted.findViewById(IdRes.tab_bookmark);
		assertEquals(1, kept.getAdapter().getCount());
		View row = kept.getAdapter().getView(0, null, kept);
		// The long click selects the row, and the context action is then run with a null item,
		// which this test expects to delete it from both the list and settings.
		kept.getOnItemLongClickListener().onItemLongClick(kept, row, 0, 0);
		restarted.onContextItemSelected(null);
		assertEquals(0, kept.getAdapter().getCount());
		assertEquals(0, restarted.settings.getBookmarks().size());
	}

	@Test
	public void homeOpensTheMainPageOfTheCurrentLanguage() throws Exception {
		WikiActivity activity = open("de", "Köln");
		// The main page's title depends on the page language; for de it is Wikipedia:Hauptseite.
		click(activity, IdRes.btn_home_page);
		assertEquals(address(activity, "de", "Wikipedia:Hauptseite"), lastUrl(activity));
	}

	@Test
	public void forwardOnlyWhenPossibleAndBackGoesBackThenLeaves() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		// Forward stays disabled until back has been used once.
		assertFalse(menu(activity).findItem(IdRes.btn_forward).isEnabled());
		// Back first steps back in the web view, which makes forward possible.
		activity.onBackPressed();
		assertEquals(1, Shadows.shadowOf(activity.webView).getGoBackInvocations());
		assertTrue(menu(activity).findItem(IdRes.btn_forward).isEnabled());
		click(activity, IdRes.btn_forward);
		assertEquals(1, Shadows.shadowOf(activity.webView).getGoForwardInvocations());
		// After the forward step, this back returns to the start page, and the next one finds no
		// history left and finishes the activity.
		activity.onBackPressed();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void imageToggleFlipsTheSettingAndReloads() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		// The menu title names the current image mode.
		assertEquals("Images: load automatically", menu(activity).findItem(IdRes.btn_image_auto).getTitle());
		click(activity, IdRes.btn_image_auto);
		assertFalse(activity.settings.isImageAuto());
		// Toggling reloads the current page so the new mode takes effect.
		assertEquals(address(activity, "en", "Cologne"), lastUrl(activity));
		assertEquals("Images: load on tap", menu(activity).findItem(IdRes.btn_image_auto).getTitle());
	}

	@Test
	public void themeDialogStoresTheChoiceAndShowsThePageAgain() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		click(activity, IdRes.btn_theme);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Light, item 0, is checked at first; item 1 stands for dark in ThemeCodes.
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		Shadows.shadowOf(dialog).clickOnItem(1);
		assertEquals("dark", activity.settings.getTheme());
		assertEquals(address(activity, "en", "Cologne"), lastUrl(activity));
		// The reloaded page's body carries both the theme class and the image-mode class.
		assertTrue(PageRenderer.load(activity.webView).contains("<body class=\"dark load_img_auto\">"));
	}

	@Test
	public void orientationDialogStoresAndApplies() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		click(activity, IdRes.btn_orientation);
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(2, activity.settings.getOrientation());
		// Stored orientation 2 comes out as sensor landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void preferredLanguagesReorderAndTheSpinnerFollows() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		click(activity, IdRes.btn_language_setting);
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
		PreferLanguageActivity settings = Robolectric.buildActivity(PreferLanguageActivity.class, intent).setup().get();
		ListView list = (ListView) settings.findViewById(IdRes.language_list);
		// German's row is taken from its index in the stored locales.
		int german = activity.settings.getLocales().indexOf(new Language("de", ""));
		View row = list.getAdapter().getView(german, null, list);
		// Top, then down, then up leaves German first whatever its start: top puts it at 0, down
		// at 1, and up back at 0.
		row.findViewById(IdRes.btn_top).performClick();
		row.findViewById(IdRes.btn_down).performClick();
		row.findViewById(IdRes.btn_up).performClick();
		assertEquals("Deutsch", ((Language) list.getAdapter().getItem(0)).getTitle());
		settings.onBackPressed();
		assertEquals(201, Shadows.shadowOf(settings).getResultCode());
		// reload rereads the stored settings, so the saved order can be checked.
		activity.settings.reload();
		assertEquals("de", ((Language) activity.settings.getLocales().get(0)).getCode());
		// Request 200 with result 201 makes the activity rebuild its spinner, and settle lets the
		// posted results apply.
		activity.onActivityResult(200, 201, null);
		PageRenderer.settle();
		Spinner languages = (Spinner) activity.findViewById(IdRes.language_spinner);
		assertEquals("Deutsch: Köln", ((TextView) languages.getAdapter().getView(0, null, languages)).getText().toString());
	}

	@Test
	public void zoomIsStoredAndReflowed() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		// A scale change from 1.0 to 1.5 is stored as 150, and the page is asked to reflow.
		Shadows.shadowOf(activity.webView).getWebViewClient().onScaleChanged(activity.webView, 1.0f, 1.5f);
		assertEquals(150, activity.settings.getScale());
		assertTrue(lastUrl(activity).startsWith("javascript:reflow("));
		// A new activity reads the stored 150.
		assertEquals(150, Robolectric.buildActivity(WikiActivity.class).setup().get().settings.getScale());
	}

	@Test
	public void homeButtonTogglesTheLeftDrawer() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		// Home toggles the left drawer; while the drawer is open, the bar shows the app name
		// instead of the page title.
		activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home));
		settleDrawers(activity);
		assertTrue(activity.drawerLayout.isDrawerOpen(activity.leftDrawer));
		assertEquals("SuperWiki", activity.getSupportActionBar().getTitle());
		activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home));
		settleDrawers(activity);
		assertFalse(activity.drawerLayout.isDrawerOpen(activity.leftDrawer));
		assertEquals("Cologne", activity.getSupportActionBar().getTitle());
	}

	@Test
	public void quitFinishes() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		click(activity, IdRes.btn_quit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void internalLinksOpenInTheAppHttpLinksInTheBrowser() throws Exception {
		WikiActivity activity = open("en", "Cologne");
		WebViewClient client = Shadows.shadowOf(activity.webView).getWebViewClient();
		// The page script's address for /wiki/Rhine, as the web view resolves it.
		String link = "content://com.lantelor.superwiki.wikipage/wiki/word/"
				+ URLEncoder.encode(URLEncoder.encode("Rhine", "UTF-8"), "UTF-8") + "/locale/en";
		// The doubly encoded title comes back as Rhine, and the page opens in the app.
		client.shouldOverrideUrlLoading(activity.webView, link);
		PageRenderer.load(activity.webView);
		assertEquals("Rhine", activity.getSupportActionBar().getTitle());
		// An outside http address goes to an ACTION_VIEW intent instead of the web view.
		client.shouldOverrideUrlLoading(activity.webView, "http://example.org/");
		Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.org/", browser.getDataString());
	}
}
