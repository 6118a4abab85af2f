/*
 * Keeps the app's settings in memory and stores them in the default SharedPreferences. The
 * constructor calls reload, which fills the language, variant, history, bookmark and
 * search-history collections plus the scalar settings from stored strings and resource arrays.
 * Scalar setters update the field and commit at once, as does addSearchHistory; the bookmark,
 * history and locale mutators change memory only, so callers must then call saveBookmarks,
 * saveHistory or saveLocales to persist. getInstance caches one shared object, though the public
 * constructor still allows separate ones.
 */
package com.lantelor.superwiki;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.WindowManager;

import com.lantelor.superwiki.wiki.Bookmark;
import com.lantelor.superwiki.wiki.History;
import com.lantelor.superwiki.wiki.Language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * 系统选项存取类
 * 
 */
public class SettingsManager {

	private Context context;
	private String packageName;
	private SharedPreferences prefs;

	/**
	 * Holds Language objects in user order; getLocales returns this live list rather than a copy,
	 * so callers see and can change it.
	 */
	private List locales = Collections.synchronizedList(new ArrayList());
	/**
	 * variants maps each variant key to its value; variantsByValue maps a value to every key that
	 * names it. loadVariants builds both.
	 */
	private Map variants = Collections.synchronizedMap(new HashMap());
	private Map variantsByValue = Collections.synchronizedMap(new HashMap());
	/**
	 * These three lists are wrapped as synchronized lists; their getters return copies so callers
	 * can iterate without holding the lock.
	 */
	private List history = Collections.synchronizedList(new ArrayList());
	private List bookmarks = Collections.synchronizedList(new ArrayList());
	private List searchHistory = Collections.synchronizedList(new ArrayList());

	private String selectedLocale;
	private int scale;
	private boolean imageAuto = true;

	private int orientation;

	private String theme;

	private int runCount;

	/**
	 * Static, so one measurement serves every instance; 0 means not yet computed.
	 */
	private static int screenSize = 0;

	private static SettingsManager instance;

	/**
	 * Creates the shared object on the first call using that call's context; later calls ignore
	 * their argument.
	 */
	public static synchronized SettingsManager getInstance(Context context) {
		if (instance == null) {
			instance = new SettingsManager(context);
		}
		return instance;
	}

	public SettingsManager(Context context) {
		this.context = context;
		this.packageName = context.getPackageName();
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);

		reload();
	}

	/**
	 * Joins with ## between items, e.g. [a, b] gives a##b; a null or empty list gives an empty
	 * string.
	 */
	private String join(List list) {
		StringBuilder b = new StringBuilder("");
		if (list != null) {
			for (Iterator i = list.iterator(); i.hasNext();) {
				if (b.length() > 0) {
					b.append("##");
				}
				b.append((String) i.next());
			}
		}

		return b.toString();
	}

	private void loadLocales() {

		locales.clear();

		String l = prefs.getString("KEY_LANGUAGE", "");
		// No stored list means none was ever saved: build one from the parallel locale_code and
		// locale_name arrays, pairing index i with order i, then save it so later loads read
		// storage. names must be at least as long as codes.
		if (l.length() <= 0) {

			String[] codes = context.getResources().getStringArray(
					LocaleRes.locale_code);
			String[] names = context.getResources().getStringArray(
					LocaleRes.locale_name);

			for (int i = 0; i < codes.length; i++) {
				Language lang = new Language(codes[i], names[i]);
				lang.setOrder(i);

				locales.add(lang);
			}

			saveLocales();

		} else {
			locales.addAll(Language.fromStorageString(l));
		}
	}

	private void loadVariants() {

		// Both maps are cleared first so a reload replaces entries rather than merging them.
		variants.clear();
		variantsByValue.clear();

		String[] keys = context.getResources().getStringArray(
				LocaleRes.locale_variant_key);
		String[] values = context.getResources().getStringArray(
				LocaleRes.locale_variant_value);

		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			String value = values[i];

			variants.put(keys[i], values[i]);

			// A value shared by several keys collects all of them, e.g. keys a and b both mapping
			// to v give v -> [a, b].
			List l = (List) variantsByValue.get(value);
			if (l == null) {
				l = new ArrayList();
				variantsByValue.put(value, l);
			}
			l.add(key);
		}

	}

	private void loadHistory() {

		history.clear();

		String h = prefs.getString("KEY_WIKI_HISTORY", "");
		history.addAll(History.fromStorageString(h));
	}

	private void loadBookmarks() {

		bookmarks.clear();

		String c = prefs.getString("KEY_WIKI_BOOKMARK", "");
		bookmarks.addAll(Bookmark.fromStorageString(c));
	}

	private void loadSearchHistory() {

		searchHistory.clear();

		String h = prefs.getString("KEY_SEARCH_HISTORY", "");
		// An empty stored string splits into one empty piece, which the length check drops, giving
		// an empty list.
		String[] s = h.split("##");
		if (s != null) {
			for (String t : s) {
				if (t.length() > 0) {
					searchHistory.add(t);
				}
			}
		}
	}

	/**
	 * Variants load before locales; each loader clears its collection first, so calling reload
	 * again discards any in-memory changes not yet saved.
	 */
	public synchronized void reload() {

		loadVariants();
		loadLocales();
		loadHistory();
		loadBookmarks();
		loadSearchHistory();

		// Absent keys give these defaults: no selected locale, scale 0, images on, orientation 0,
		// theme light, run count 0.
		selectedLocale = prefs.getString("KEY_SELECT_LOCALE", "");
		scale = prefs.getInt("KEY_SCALE", 0);
		imageAuto = prefs.getBoolean("KEY_IMAGE_AUTO", true);
		orientation = prefs.getInt("KEY_ORIENTATION", 0);
		theme = prefs.getString("KEY_THEME", "light");
		runCount = prefs.getInt("KEY_RUN_COUNT", 0);
	}

	public List getLocales() {
		return locales;
	}

	public void saveLocales() {
		Editor e = prefs.edit();
		e.putString("KEY_LANGUAGE", Language.toStorageString(locales));
		e.commit();
	}

	public String getVariant(String key) {
		return (String) variants.get(key);
	}

	/**
	 * Returns null when no key maps to the given value.
	 */
	public List getVariantKeys(String value) {
		return (List) variantsByValue.get(value);
	}

	public String getSelectedLocale() {
		return selectedLocale;
	}

	/**
	 * Commits only when the current field is null or differs, so setting the same value twice
	 * writes once.
	 */
	public void setSelectedLocale(String selectedLocale) {
		if (this.selectedLocale == null
				|| (!this.selectedLocale.equals(selectedLocale))) {
			this.selectedLocale = selectedLocale;
			Editor e = prefs.edit();
			e.putString("KEY_SELECT_LOCALE", selectedLocale);
			e.commit();
		}
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
		Editor e = prefs.edit();
		e.putInt("KEY_SCALE", scale);
		e.commit();
	}

	public boolean isImageAuto() {
		return imageAuto;
	}

	public void setImageAuto(boolean imageAuto) {
		this.imageAuto = imageAuto;
		Editor e = prefs.edit();
		e.putBoolean("KEY_IMAGE_AUTO", imageAuto);
		e.commit();
	}

	public List getHistory() {
		// addAll copies through the wrapper's synchronized toArray, so the caller gets a
		// consistent snapshot; the size is only a capacity hint.
		List result = new ArrayList(history.size());
		result.addAll(history);
		return result;
	}

	public List getSearchHistory() {
		List result = new ArrayList(searchHistory.size());
		result.addAll(searchHistory);
		return result;
	}

	public void saveHistory() {

		Editor e = prefs.edit();
		e.putString("KEY_WIKI_HISTORY", History.toStorageString(history));
		e.commit();
	}

	public List getBookmarks() {
		List result = new ArrayList(bookmarks.size());
		result.addAll(bookmarks);
		return result;
	}

	public void saveBookmarks() {
		Editor e = prefs.edit();
		e.putString("KEY_WIKI_BOOKMARK", Bookmark.toStorageString(bookmarks));
		e.commit();
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {

		this.orientation = orientation;
		Editor e = prefs.edit();
		e.putInt("KEY_ORIENTATION", orientation);
		e.commit();

	}

	/**
	 * Newest bookmarks go to the front; an entry equal to one already present is skipped.
	 */
	public synchronized void addBookmark(Bookmark b) {
		if (bookmarks.indexOf(b) == -1) {
			bookmarks.add(0, b);
		}
	}

	public void removeBookmark(Bookmark b) {
		bookmarks.remove(b);
	}

	public boolean containsBookmark(Bookmark b) {
		return bookmarks.contains(b);
	}

	/**
	 * Swaps with the previous entry: index 2 becomes 1. Nothing happens at index 0 or when l is
	 * absent.
	 */
	public void moveLocaleUp(Language l) {
		int i = locales.indexOf(l);
		if (i > 0) {
			locales.remove(l);
			locales.add(i - 1, l);
		}
	}

	/**
	 * Removing at i then inserting at i+1 swaps with the next entry, e.g. A in [A,B,C] gives
	 * [B,A,C]; the last or an absent entry is left alone.
	 */
	public void moveLocaleDown(Language l) {
		int i = locales.indexOf(l);
		if (i >= 0 && i < locales.size() - 1) {
			locales.remove(l);
			locales.add(i + 1, l);
		}
	}

	/**
	 * An absent l is simply inserted at the front.
	 */
	public void moveLocaleToTop(Language l) {
		locales.remove(l);
		locales.add(0, l);
	}

	/**
	 * Skips only when an equal entry (by History.equals) already heads the list, so repeat visits
	 * don't stack; an equal entry further back stays and a new one is added in front. Each call
	 * adds at most one, so removing one from the end keeps the list at 100.
	 */
	public synchronized void addHistory(String lang, String title, String url) {
		History h = new History(lang, title, url, System.currentTimeMillis());
		if (history.indexOf(h) != 0) {
			history.add(0, h);
		}
		if (history.size() > 100) {
			history.remove(history.size() - 1);
		}
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
		Editor e = prefs.edit();
		e.putString("KEY_THEME", theme);
		e.commit();
	}

	public String getWikiImageUri() {
		return "content://" + packageName + ".wikiimg";
	}

	public String getWikiPageUri() {
		return "content://" + packageName + ".wikipage";
	}

	/**
	 * Measures once and caches. Takes the larger display side and scales it by 1.5 below 1280,
	 * truncating to int: 800 gives 1200, 801 gives 1201, 1280 stays 1280. Falls back to 1024 when
	 * no WindowManager is returned.
	 */
	public int getScreenSize() {

		if (screenSize > 0) {
			return screenSize;
		}

		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		int size = 1024;

		if (manager != null) {
			Display display = manager.getDefaultDisplay();
			size = Math.max(display.getWidth(), display.getHeight());
			if (size < 1280) {
				size *= 1.5;
			}
		}

		screenSize = size;

		return size;
	}

	public int getRunCount() {
		return runCount;
	}

	public void setRunCount(int runCount) {
		this.runCount = runCount;
		Editor e = prefs.edit();
		e.putInt("KEY_RUN_COUNT", runCount);
		e.commit();
	}

	/**
	 * Ignores null or blank input; trimmed text is appended unless already present, so a repeated
	 * search keeps its old position. Unlike the other list mutators, this one commits right away.
	 */
	public void addSearchHistory(String s) {

		if (s == null || s.trim().length() == 0) {
			return;
		}

		s = s.trim();

		if (!searchHistory.contains(s)) {
			searchHistory.add(s);
		}

		// Past 20 entries the oldest, at the front, is dropped.
		if (searchHistory.size() > 20) {
			searchHistory.remove(0);
		}

		Editor e = prefs.edit();
		e.putString("KEY_SEARCH_HISTORY", join(searchHistory));
		e.commit();

	}

}
