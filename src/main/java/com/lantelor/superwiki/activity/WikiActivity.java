package com.lantelor.superwiki.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.actionbarsherlock.view.Menu;
import com.google.analytics.tracking.android.EasyTracker;
import com.lantelor.superwiki.DrawableRes;
import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.LayoutRes;
import com.lantelor.superwiki.MenuRes;
import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.StringRes;
import com.lantelor.superwiki.ThemeCodes;
import com.lantelor.superwiki.language.AppInfo;
import com.lantelor.superwiki.language.MainPageTitles;
import com.lantelor.superwiki.view.WikiWebView;
import com.lantelor.superwiki.wiki.Article;
import com.lantelor.superwiki.wiki.Bookmark;
import com.lantelor.superwiki.wiki.CurrentPage;
import com.lantelor.superwiki.wiki.LanguageItem;
import com.lantelor.superwiki.wiki.PageAddress;
import com.lantelor.superwiki.wiki.WikiApi;

import java.net.URLDecoder;
import java.util.List;

/**
 * Main article screen. Page loads go through the web view, while language list loading,
 * reloads and periodic file cleanup run on one background HandlerThread reached via
 * backgroundHandler.
 */
public class WikiActivity extends DoubleDrawerActivity {

	WikiWebView webView;

	private Spinner languageSpinner;

	ProgressBar loadingBar;

	private BookmarkAdapter bookmarkAdapter;
	private ListView historyList;
	HistoryAdapter historyAdapter;
	ListView bookmarkList;
	/**
	 * Set by BookmarkLongClickListener and read by onContextItemSelected. It keeps its value after
	 * that bookmark is removed.
	 */
	Bookmark selectedBookmark;

	/**
	 * updatePageInfo sets currentWiki and currentTitle. wikiName and locale hold the page chosen
	 * at start; they are saved in onSaveInstanceState and reused by the image toggle and by the
	 * language-settings result.
	 */
	String currentWiki, currentTitle, wikiName, locale;
	SettingsManager settings;
	/**
	 * Bound to the HandlerThread started in onCreate and null until then, so nothing may post to
	 * it earlier.
	 */
	Handler backgroundHandler;
	/**
	 * While true, onPrepareOptionsMenu shows the progress spinner and disables the bookmark
	 * action.
	 */
	boolean loading = false;
	/**
	 * Field initializers run before onCreate, so both tasks exist when onCreate schedules them.
	 * Each task reposts itself through these same fields.
	 */
	Runnable cacheCleanTask = new CacheCleanTask(this);
	Runnable wikiFileCleanTask = new WikiFileCleanTask(this);

	/**
	 * Must run after settings is assigned, because both adapters are filled from it at once. Each
	 * tab's content is the ListView that is later looked up by the same id.
	 */
	private void setupTabs() {
		TabHost tabs = (TabHost) findViewById(IdRes.tab_host);
		tabs.setup();

		TabSpec bookmarkTab = tabs.newTabSpec("tag_bookmark");
		bookmarkTab.setContent(IdRes.tab_bookmark);
		bookmarkTab.setIndicator(getResources().getString(StringRes.bookmark));
		tabs.addTab(bookmarkTab);

		TabSpec historyTab = tabs.newTabSpec("tag_history");
		historyTab.setContent(IdRes.tab_history);
		historyTab.setIndicator(getResources().getString(StringRes.history));
		tabs.addTab(historyTab);

		// The bookmarks tab, added first, is the one shown initially.
		tabs.setCurrentTab(0);

		// history
		historyList = (ListView) findViewById(IdRes.tab_history);
		historyAdapter = new HistoryAdapter(this);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		historyAdapter.setItems(settings.getHistory());

		// bookmark
		bookmarkList = (ListView) findViewById(IdRes.tab_bookmark);
		bookmarkAdapter = new BookmarkAdapter(this);
		bookmarkList.setAdapter(bookmarkAdapter);
		bookmarkList.setOnItemClickListener(new BookmarkClickListener(this));
		bookmarkAdapter.setBookmarks(settings.getBookmarks());

		// pop-up menu on bookmarks
		bookmarkList
				.setOnCreateContextMenuListener(new BookmarkContextMenuListener(
						this));
		// A long press stores the bookmark and opens the menu built by
		// BookmarkContextMenuListener. Its single delete item is handled by onContextItemSelected.
		bookmarkList
				.setOnItemLongClickListener(new BookmarkLongClickListener(this));
	}

	/**
	 * Calls the page's javascript reflow function with the current scale and
	 * the SDK version.
	 */
	void reflowPage(WebView view) {
		float scale = view.getScale();

		int version = Build.VERSION.SDK_INT;

		// The script call is built by string concatenation. For example, scale 1.5 on SDK 19 runs
		// javascript:reflow(1.5,19). The scale comes from the given view, but the script runs in
		// the activity's webView.
		webView.loadUrl("javascript:reflow(" + scale + "," + version
				+ ")");
	}

	/**
	 * Connect to a specific page
	 */
	void loadWikiPage(String wiki, String title) {
		PageAddress address = new PageAddress(this, wiki, title);
		// PageAddress builds the URL from the language and title, and the web view then loads it
		// asynchronously.
		webView.loadUrl(address.toUrl());
	}

	private void setupWebView(String title, String locale, Bundle savedInstance) {
		// set up web view
		webView = (WikiWebView) findViewById(IdRes.webview_wiki);
		// Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
		// setDisplayZoomControls exists only from Honeycomb on.
		webView.getSettings().setBuiltInZoomControls(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.getSettings().setDisplayZoomControls(false);
		}

		// Before KitKat, NARROW_COLUMNS rewraps text to the screen. From KitKat on, the page is
		// laid out on a wide viewport and zoomed out to fit.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			webView.getSettings().setLayoutAlgorithm(
					LayoutAlgorithm.NARROW_COLUMNS);
		} else {
			// fixup the scale
			webView.getSettings().setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
		}

		webView.getSettings().setJavaScriptEnabled(true);

		// LOAD_NO_CACHE makes the web view fetch pages from the network instead of its own HTTP
		// cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// remember zoom changes made by the user
		webView.setTouchListener(new ZoomScaleListener(this));
		// The scale stored by ZoomScaleListener is applied before the first page loads.
		webView.setInitialScale(settings.getScale());

		// When the activity is recreated, the web view restores its own back and forward history
		// instead of loading the start page again.
		if (savedInstance != null) {
			webView.restoreState(savedInstance);
		} else {
			// load the initial page
			loadWikiPage(locale, title);
		}

		// attach web view client
		webView.setWebViewClient(new WikiWebViewClient(this));
		webView.setWebChromeClient(new WikiChromeClient(this));
	}

	/**
	 * Set up the language spinner and make it respond to changes in
	 * localization.
	 */
	void setupLanguageSpinner(String lang, List<LanguageItem> languages) {
		// indexOfLanguage gives the position of lang in the list. The listener is attached after
		// the selection is set and receives lang as the starting language.
		languageSpinner.setAdapter(new LanguageAdapter(this, languages));
		languageSpinner.setSelection(
				LanguageItem.indexOfLanguage(languages, lang), false);
		languageSpinner.setOnItemSelectedListener(new LanguageSelectedListener(
				this, lang));
	}

	private void openSearch() {
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("locale", locale);
		// onActivityResult checks only the result code, not request code 100. A search result with
		// code 101 supplies the locale and wiki extras.
		startActivityForResult(intent, 100);
	}

	/**
	 * Causes the web page to scroll to a specific location.
	 */
	void scrollToToc(int index) {
		// The index is passed as a quoted string, so index 3 runs goToc('3').
		webView.loadUrl("javascript:goToc('" + index + "')");
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(Gravity.START);
		}
	}

	final void setupToc(final String lang, final String title) {
		ListView toc = (ListView) findViewById(IdRes.toc);

		// The titles and the table of contents all come from the article held by CurrentPage. When
		// it has no title, the app name is shown instead.
		Article article = CurrentPage.currentData();
		if (Article.hasTitle(article)) {
			getSupportActionBar().setTitle(article.getDisplayTitle());
			setTitle(article.getDisplayTitle());
		} else {
			getSupportActionBar().setTitle(StringRes.app_name);
			setTitle(StringRes.app_name);
		}

		toc.setAdapter(new TocAdapter(this, article));
		toc.setOnItemClickListener(new TocItemClickListener(this));
	}

	/**
	 * Opens the preferred language settings activity
	 */
	private void openLanguageSettings() {
		Intent intent = new Intent(this, PreferLanguageActivity.class);
		// A 201 result makes onActivityResult call updatePageInfo to rebuild the language spinner.
		startActivityForResult(intent, 200);
	}

	private void openImage(final String url) {
		// A failure to start ImgActivity is only printed, so the user stays on the article.
		try {
			Intent intent = new Intent(this, ImgActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores language as currentWiki and title as currentTitle, shows loadingBar, then leaves
	 * LanguageListLoader to the background thread.
	 */
	final void updatePageInfo(String language, String title) {
		// The locale is saved first. The spinner is then filled at once from
		// WikiApi.languageItemsFor, before LanguageListLoader runs on the background thread. The
		// method touches views directly, so it belongs on the UI thread.
		settings.setSelectedLocale(language);
		setupLanguageSpinner(language, WikiApi.languageItemsFor(this, language,
				title));

		loadingBar.setVisibility(View.VISIBLE);
		currentWiki = language;
		currentTitle = title;
		backgroundHandler.post(new LanguageListLoader(this, language, title));
	}

	private void goHomePage() {
		String lang = this.locale;
		String mainPage = MainPageTitles
				.getMainPageTitle(this, this.locale);

		// When the current locale has no main page title, the English main page is loaded instead.
		if (mainPage == null) {
			lang = "en";
			mainPage = MainPageTitles.getMainPageTitle(this, lang);
		}

		loadWikiPage(lang, mainPage);
	}

	final void saveCurrentWiki(final String lang, final String wiki) {
		// History gets the article's own title and display title when the article has one;
		// otherwise the wiki argument is used for both. After saving, RefreshRunnable is sent to
		// the UI thread and ReloadRunnable is queued on the background thread.
		Article article = CurrentPage.currentData();
		String title = wiki;
		String displayTitle = wiki;
		if (Article.hasTitle(article)) {
			title = article.getTitle();
			displayTitle = article.getDisplayTitle();

			settings.addHistory(lang, title, displayTitle);
		} else {
			settings.addHistory(lang, title, displayTitle);
		}
		settings.saveHistory();

		runOnUiThread(new RefreshRunnable(this));

		backgroundHandler.post(new ReloadRunnable(this));
	}

	private void goForward() {
		if (webView != null) {
			webView.goForward();
		}
		// Makes onPrepareOptionsMenu check the forward button state again.
		invalidateOptionsMenu();
	}

	private void onPageInit(String lang, String title) {
		// Sends PageLoadRunnable to the UI thread; note that its arguments are title first, then
		// lang.
		runOnUiThread(new PageLoadRunnable(this, title, lang));
	}

	private void toggleBookmark() {
		Article article = CurrentPage.currentData();
		if (article != null) {
			// settings.containsBookmark decides whether this is a removal or an addition. On an
			// addition, the current time becomes the time the bookmark list displays. The adapter
			// is refreshed before saving, so the list updates at once.
			Bookmark bookmark = new Bookmark(article.getLanguage(),
					article.getTitle(), article.getDisplayTitle(),
					System.currentTimeMillis());
			if (settings.containsBookmark(bookmark)) {
				settings.removeBookmark(bookmark);
			} else {
				settings.addBookmark(bookmark);
			}
			bookmarkAdapter.setBookmarks(settings.getBookmarks());
			settings.saveBookmarks();
			invalidateOptionsMenu();
		}
	}

	private void toggleImageLoading() {
		// Flips the automatic image setting and reloads the page named by locale and wikiName so
		// the change applies. The menu title is updated through onPrepareOptionsMenu.
		boolean newStatus = !settings.isImageAuto();
		settings.setImageAuto(newStatus);
		loadWikiPage(locale, wikiName);
		invalidateOptionsMenu();
	}

	private void showOrientationDialog() {
		Resources r = getResources();
		String[] items = new String[3];
		items[0] = r.getString(StringRes.orientation_auto);
		items[1] = r.getString(StringRes.orientation_portrait);
		items[2] = r.getString(StringRes.orientation_landscape);

		// Each item's index is the code that setOrientation accepts, and the saved code is
		// preselected.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(
				StringRes.orientation).setSingleChoiceItems(items,
				settings.getOrientation(), new OrientationDialogListener(this));

		builder.show();
	}

	private void showThemeDialog() {
		Resources r = getResources();
		// The order must match the indices returned by ThemeCodes.indexOfTheme.
		String[] items = new String[4];
		items[0] = r.getString(StringRes.theme_light);
		items[1] = r.getString(StringRes.theme_dark);
		items[2] = r.getString(StringRes.theme_cyan);
		items[3] = r.getString(StringRes.theme_blue);
		String selectedTheme = settings.getTheme();

		// The current theme is both preselected and handed to ThemeDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(
				StringRes.theme).setSingleChoiceItems(
				items,
				ThemeCodes.indexOfTheme(selectedTheme),
				new ThemeDialogListener(this, selectedTheme));

		builder.show();
	}

	/**
	 * Sets the screen orientation
	 * 
	 * @param orientation
	 *            0 = Auto, 1 = Portrait, and 2 = Landscape
	 */
	public void setOrientation(final int orientation) {
		// Codes other than 0, 1 or 2 leave the requested orientation unchanged. From Gingerbread
		// on, the sensor variants also allow the reversed direction; for example, 2 gives
		// SENSOR_LANDSCAPE. Older devices get the fixed orientation.
		if (orientation == 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		} else if (orientation == 1) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else if (orientation == 2) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}

	public void handleJsCall(String url) {
		String[] vals = url.replace("js://", "").split("\\$\\$\\$");
		try {
			String action = vals[0];
			if ("jsPageInit".equals(action)) {
				String wiki = vals[1];
				String encodedTitle = vals[2];
				String title = URLDecoder.decode(encodedTitle, "utf-8");
				onPageInit(wiki, title);
			} else if ("jsImgClick".equals(action)) {
				String encodedUrl = vals[1];
				String imgUrl = URLDecoder.decode(encodedUrl, "utf-8");
				openImage(imgUrl);
			} else if ("jsLog".equals(action)) {
				String msg = vals[1];
				// The jsLog message is decoded with the platform default charset, unlike the two
				// UTF-8 branches.
				String log = URLDecoder.decode(msg);
				logJs(log);
			}
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
	}

	public void logJs(String string) {
		AppInfo.log(string);
	}

	/**
	 * If a search operation succeeded, load the page.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Only the result code is checked. A result of 101 loads the page chosen in search, and
		// 201 rebuilds the language spinner for the start page. Any other result, including a
		// cancel, does nothing.
		if (101 == resultCode) {
			String wiki = intent.getStringExtra("locale");
			String title = intent.getStringExtra("wiki");
			if (title != null) {
				loadWikiPage(wiki, title);
			}
		} else if (201 == resultCode) {
			updatePageInfo(this.locale, wikiName);
		}
	}

	/**
	 * Override the back key such that we can go back to the last viewed page.
	 */
	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Handles click action from the popup menu on a bookmark. Right now the
	 * only available option is to remove the bookmark.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Every context item acts as delete. Nothing happens if no bookmark was long-pressed.
		if (selectedBookmark != null) {
			settings.removeBookmark(selectedBookmark);
			bookmarkAdapter.setBookmarks(settings.getBookmarks());
			settings.saveBookmarks();
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		// settings must be set before setOrientation and setupTabs, which both read from it.
		settings = SettingsManager.getInstance(this);
		setOrientation(settings.getOrientation());
		setContentView(LayoutRes.wiki);
		loading = false;
		// Because loading is false, the first onPrepareOptionsMenu turns this spinner back off.
		setSupportProgressBarIndeterminateVisibility(true);

		// background tasks require their own thread
		HandlerThread backgroundThread = new HandlerThread(WikiActivity.class
				.getName());
		backgroundThread.start();
		backgroundHandler = new Handler(backgroundThread.getLooper());
		// File cleanup first runs after 30 s and cache cleanup after 120 s. After that they repeat
		// every 5 and every 20 minutes.
		backgroundHandler.postDelayed(wikiFileCleanTask, 30000);
		backgroundHandler.postDelayed(cacheCleanTask, 120000);

		// set up spinner
		languageSpinner = (Spinner) findViewById(IdRes.language_spinner);
		loadingBar = (ProgressBar) findViewById(IdRes.language_loading);

		// set up tabs
		setupTabs();

		Bundle webviewState = null;
		// Recover wiki/locale or load from saved state
		if (savedInstanceState != null) {
			wikiName = savedInstanceState.getString("wiki");
			locale = savedInstanceState.getString("locale");
			webviewState = savedInstanceState.getBundle("webviewState");
		}

		// An empty stored locale counts as unset and falls through to
		// MainPageTitles.getLanguageCode.
		if (wikiName == null || locale == null) {
			// load wiki from shared preference
			locale = settings.getSelectedLocale();
			if (locale == null || locale.length() == 0) {
				locale = MainPageTitles.getLanguageCode();
			}
			wikiName = MainPageTitles.getMainPageTitle(this, locale);

			if (wikiName == null) {
				locale = "en";
				wikiName = MainPageTitles.getMainPageTitle(this, locale);
			}
		}
		// On a fresh start webviewState is null, so setupWebView loads wikiName rather than
		// restoring.
		this.setupWebView(wikiName, locale, webviewState);

		int runCount = settings.getRunCount();
		// A run count of 0 means the first launch, so onFirstRun fires once before the counter is
		// incremented.
		if (runCount == 0)
			AppInfo.onFirstRun(this);
		settings.setRunCount(runCount + 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(MenuRes.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Handle item selection
		int itemId = item.getItemId();
		if (itemId == IdRes.btn_search) {
			openSearch();
			return true;
		} else if (itemId == IdRes.btn_language_setting) {
			openLanguageSettings();
			return true;
		} else if (itemId == IdRes.btn_home_page) {
			goHomePage();
			return true;
		} else if (itemId == IdRes.btn_forward) {
			goForward();
			return true;
		} else if (itemId == IdRes.btn_bookmark) {
			toggleBookmark();
			return true;
		} else if (itemId == IdRes.btn_image_auto) {
			toggleImageLoading();
			return true;
		} else if (itemId == IdRes.btn_theme) {
			showThemeDialog();
			return true;
		} else if (itemId == IdRes.btn_orientation) {
			showOrientationDialog();
			return true;
		} else if (itemId == IdRes.btn_quit) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		com.actionbarsherlock.view.MenuItem forward = menu.findItem(IdRes.btn_forward);
		if (webView != null && webView.canGoForward()) {
			forward.setEnabled(true);
		} else {
			forward.setEnabled(false);
		}

		com.actionbarsherlock.view.MenuItem loadImages = menu.findItem(IdRes.btn_image_auto);
		if (settings.isImageAuto()) {
			loadImages.setTitle(StringRes.image_enable);
		} else {
			loadImages.setTitle(StringRes.image_disable);
		}

		com.actionbarsherlock.view.MenuItem bookmarkAction = menu.findItem(IdRes.btn_bookmark);
		// While loading, the bookmark action is disabled and shows the plain icon. Otherwise its
		// icon shows whether the current article is bookmarked, and it is left unchanged when the
		// article has no title.
		if (this.loading) {
			this.setSupportProgressBarIndeterminateVisibility(true);
			bookmarkAction.setEnabled(false);
			bookmarkAction.setIcon(DrawableRes.ic_bookmark_normal);
		} else {
			this.setSupportProgressBarIndeterminateVisibility(false);
			bookmarkAction.setEnabled(true);

			boolean isBookmarked;
			Article article = CurrentPage.currentData();
			if (Article.hasTitle(article)) {
				Bookmark bookmark = new Bookmark(article.getLanguage(),
						article.getTitle(), article.getDisplayTitle(),
						System.currentTimeMillis());
				isBookmarked = settings.containsBookmark(bookmark);
				if (isBookmarked) {
					bookmarkAction.setIcon(DrawableRes.ic_bookmark_done);
				} else {
					bookmarkAction.setIcon(DrawableRes.ic_bookmark_normal);
				}
			}
		}

		return true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.getSherlock().dispatchRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// onCreate reads these keys back. The web view's state goes into a nested bundle that
		// setupWebView passes to restoreState.
		savedInstanceState.putString("wiki", this.wikiName);
		savedInstanceState.putString("locale", this.locale);

		if (webView != null) {
			Bundle webviewState = new Bundle();
			webView.saveState(webviewState);
			savedInstanceState.putBundle("webviewState", webviewState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The analytics start here is paired with the stop in onStop.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the background thread, dropping the clean tasks that repost themselves on it.
		backgroundHandler.getLooper().quit();
	}
}
