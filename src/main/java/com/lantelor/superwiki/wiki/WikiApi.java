/*
 * Fetches and parses pages from a MediaWiki api.php endpoint. Each request method gets an
 * ApiRequest from newRequest, which picks the host from the language's SettingsManager variant,
 * then builds the URL, reads the reply through a file cache chosen by that URL, and parses the
 * JSON into Article, ImageInfo, language maps or title lists. A reply whose cache file already
 * exists is reused, so repeating a URL makes no network request. Errors mostly surface as
 * HttpException or WrappedException, while searchTitles and fetchDisplayTitle swallow parse errors
 * and return what they have.
 */
package com.lantelor.superwiki.wiki;

import android.content.Context;

import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.StringRes;
import com.lantelor.superwiki.exception.HttpException;
import com.lantelor.superwiki.exception.WrappedException;
import com.lantelor.superwiki.language.AssetCache;
import com.lantelor.superwiki.language.CacheUtils;
import com.lantelor.superwiki.language.HttpFetcher;
import com.lantelor.superwiki.language.JsonUtils;
import com.lantelor.superwiki.language.MainPageTitles;
import com.lantelor.superwiki.language.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WikiApi {

	/**
	 * Asks for a thumbnail of titles scaled to width and reads thumburl, thumbwidth and
	 * thumbheight from the imageinfo entry that JsonUtils.findInArray picks from the first page in
	 * query.pages. Without a thumburl the result is null rather than an ImageInfo, and any
	 * failure, JSON errors included, becomes HttpException.
	 */
	public static ImageInfo fetchImageInfo(Context context, String lang, String titles, int width) {
		try {
			ApiRequest request = newRequest(context, lang, false);
			request.addParam("action", "query");
			request.addParam("titles", titles);
			request.addParam("iiurlwidth", String.valueOf(width));
			request.addParam("prop", "imageinfo");
			request.addParam("iiprop", "url|extmetadata");
			request.addParam("format", "json");
			String response = fetchCachedText(request.buildQueryUrl(), CacheUtils.getCacheDir(context));	
			JSONObject reply = new JSONObject(response);			
			JSONObject query = JsonUtils.getJsonObject(reply, "query");
			JSONObject pages = JsonUtils.getJsonObject(query, "pages");		
			JSONObject page = JsonUtils.getFirstValue(pages);	
			JSONObject imageInfo = JsonUtils.findInArray(page, "imageinfo", "", "");
			String imageUrl = JsonUtils.getStringSafe(imageInfo, "thumburl");	
			ImageInfo info;
			if(imageUrl!=null) {
				info = new ImageInfo();
				info.setUrl(imageUrl);
				info.setWidth(JsonUtils.optInt(imageInfo, "thumbwidth", 0));
				info.setHeight(JsonUtils.optInt(imageInfo, "thumbheight", 0));
			}else {
				info = null;
			}
			return info;
		}catch(Exception e) {
			throw new HttpException(e);
		}		
		
	}
	
	public static String getErrorPage(Context context, String url) {
		String error = AssetCache.getCachedAsset(context, "error.html");	
		String error_msg = context.getResources().getString(StringRes.error_msg);
		String error_loading = context.getResources().getString(StringRes.error_loading);
		// Replaces every occurrence of each placeholder in the error.html asset, inserting the url
		// exactly as passed.
		return error.replace("##url##", url).replace("##error_msg##", error_msg).replace("##error_loading##", error_loading);
	}
	
	/**
	 * Cache-first: an existing file for url is read back; otherwise the text is downloaded and
	 * written to that file. A null download is returned without being stored, so the next call
	 * tries the network again. Text is converted to and from bytes with the platform default
	 * charset.
	 */
	private static String fetchCachedText(String url, File cacheDir) {
		try {
			String result = null;
			File file = CacheUtils.getCacheFile(cacheDir, url);
			if(file.exists()) {
				result = new String(CacheUtils.readFile(file));		
			}else {
				result = HttpFetcher.getInstance().fetchString(url);
				if(result!=null) {
					CacheUtils.writeFile(file, result.getBytes());
				}
			}
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			// IO failures are printed and rethrown unchecked as WrappedException.
			throw new WrappedException(e);
		}
	}
	
	/**
	 * Returns parse.displaytitle for title, requested with uselang set to lang, or null when the
	 * reply cannot be parsed as JSON; fetch errors still propagate.
	 */
	private static String fetchDisplayTitle(Context context, String lang, String title) {
		ApiRequest request = newRequest(context, lang, false);
		request.addParam("action", "parse");
		request.addParam("prop", "displaytitle");
		request.addParam("format", "json");
		request.addParam("page", title);
		request.addParam("uselang", lang);
		String displaytitle = null;
		try {
			String response = fetchCachedText(request.buildQueryUrl(), CacheUtils.getCacheDir(context));
			JSONObject reply =  new JSONObject(response);	
			JSONObject parse = JsonUtils.getJsonObject(reply, "parse");
			displaytitle = JsonUtils.getStringSafe(parse, "displaytitle");
		}catch(JSONException e) {
			e.printStackTrace();
		}
		return displaytitle;
	}	
	
	/**
	 * Opensearch replies with an array whose second element holds the matching titles. A shorter
	 * array gives an empty list, and a fetch or parse error stops filling the list. At most 50
	 * titles are requested.
	 */
	public static List searchTitles(Context context, String lang, String text) {
		List result = new ArrayList(100);
		ApiRequest request = newRequest(context, lang, false);
		request.addParam("action", "opensearch");
		request.addParam("format", "json");
		request.addParam("search", text);
		request.addParam("limit", String.valueOf(50));
		try {
			String response = fetchCachedText(request.buildQueryUrl(), CacheUtils.getCacheDir(context));
			JSONArray array = new JSONArray(response);
			if(array.length()>=2) {			
				JSONArray titles = array.getJSONArray(1);
				for(int i=0; i<titles.length(); i++) {
					result.add(titles.getString(i));
				}
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}								
		return result;
	}
	
	/**
	 * Same cache-first rule as fetchCachedText, but for raw bytes; listener is passed only to the
	 * download, so a cache hit reports no progress.
	 */
	public static byte[] fetchCachedBytes(String url, ProgressListener listener, File cacheDir) {
		try {
			byte[] result = null;
			File file = CacheUtils.getCacheFile(cacheDir, url);
			if(file.exists()) {
				result = CacheUtils.readFile(file);			
			}else {
				result = HttpFetcher.getInstance().downloadBytes(url, listener);
				if(result!=null) {
					CacheUtils.writeFile(file, result);
				}
			}
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			throw new WrappedException(e);
		}
	}
	
	/**
	 * Maps each language code to this page's title in that language, from the "lang" and "*"
	 * fields of every langlinks entry, with up to 500 links requested. A page without langlinks
	 * gives an empty map, which buildLanguageList then adds to; errors become HttpException.
	 */
	public static Map fetchLanguageLinks(Context context, String lang, String title) {
		Map result = new HashMap();
		try {
			ApiRequest request = newRequest(context, lang, false);
			request.addParam("action", "query");
			request.addParam("prop", "langlinks");
			request.addParam("lllimit", "500");
			request.addParam("format", "json");
			request.addParam("titles", title);
			String response = fetchCachedText(request.buildQueryUrl(), CacheUtils.getCacheDir(context));
			JSONObject reply = new JSONObject(response);
			JSONObject query = JsonUtils.getJsonObject(reply, "query");
			JSONObject pages = JsonUtils.getJsonObject(query, "pages");
			JSONObject page = JsonUtils.getFirstValue(pages);			
			JSONArray langLinks = JsonUtils.getJsonArray(page, "langlinks");
			if(langLinks!=null) {
				for(int i=0; i<langLinks.length(); i++) {
					JSONObject langLink = langLinks.getJSONObject(i);
					result.put(JsonUtils.getStringSafe(langLink, "lang"), JsonUtils.getStringSafe(langLink, "*"));
				}
			}
		}catch(Exception e) {
			throw new HttpException(e);
		}		
		return result;
	}
	
	/**
	 * When SettingsManager has a variant for lang, the request goes to that variant's host and is
	 * marked as fallback; otherwise lang is its own host. For example, if getVariant("x") is "y",
	 * the URL uses host y, getVariant() and isFallback() give "y" and true, and when variant is
	 * true a variant=x parameter is added unless x is "zh-hans".
	 */
	private static ApiRequest newRequest(Context context, String lang, boolean variant) {
		SettingsManager settings = SettingsManager.getInstance(context);
		String hostLang = settings.getVariant(lang);
		boolean hasVariant = true;
		if(hostLang == null) {
			hostLang = lang;
			hasVariant = false;
		}
		ApiRequest request = new ApiRequest(hostLang, "/w/api.php");
		if(variant && hasVariant && !"zh-hans".equals(lang)) {
			request.addParam("variant", lang);
		}
		request.setVariant(hostLang);
		request.setFallback(hasVariant);
		return request;
	}
	
	/**
	 * Returns one item carrying title for each configured locale whose code equals lang, so the
	 * list is empty when lang is not configured.
	 */
	public static List languageItemsFor(Context context, String lang, String title) {
		List result = new ArrayList();
		SettingsManager settings = SettingsManager.getInstance(context);
		for(Language l : (List<Language>)settings.getLocales()) {
			if(lang.equals(l.getCode())) {
				result.add(new LanguageItem(title, l));
			}
		}		
		return result;
	}
	
	public static List buildLanguageList(Context context, String lang, String title) {
		SettingsManager settings = SettingsManager.getInstance(context);
		List languageList = new ArrayList();
		Map languageLinks;
		// Main pages take their per-language titles from MainPageTitles instead of a langlinks
		// request.
		if(MainPageTitles.isMainPage(context, lang, title)) {
			languageLinks = MainPageTitles.getMainPageTitles();
		}else {
			languageLinks = fetchLanguageLinks(context, lang, title);
		}
		
		// Adds the current page under its host language, or under lang when it has no variant, so
		// the current language can appear in the list too.
		if(settings.getVariant(lang) != null) {
			languageLinks.put(settings.getVariant(lang), title);
		}else {
			languageLinks.put(lang, title);
		}
		// Variant titles are gathered in a separate map and merged after the loop, because putting
		// into a HashMap such as fetchLanguageLinks returns while iterating its key set would
		// throw ConcurrentModificationException. For example, if "a" has title T and variant keys
		// a1 and a2, both a1 and a2 map to T.
		Map sameLanguages = new HashMap();		
		for(String ll : (Set<String>)languageLinks.keySet()) {
			List variants = settings.getVariantKeys(ll);
			if(variants!=null) {
				String t = (String)languageLinks.get(ll);
				for(String vl : (List<String>)variants) {					
					sameLanguages.put(vl, t);
				}							
			}				
		}
		for(Map.Entry entry : (Set<Map.Entry>)sameLanguages.entrySet()) {
			languageLinks.put(entry.getKey(), entry.getValue());
		}
		// The output follows the configured locale order, keeps only locales that have a title,
		// and marks as selected each item whose code came from a variant key.
		for(Language l : (List<Language>)settings.getLocales()) {
			if(languageLinks.containsKey(l.getCode())) {
				LanguageItem item = new LanguageItem((String)languageLinks.get(l.getCode()), l);
				if(sameLanguages.containsKey(l.getCode())) {
					item.setSelected(true);
				}
				languageList.add(item);
			}
		}
		return languageList;		
	}
	
	/**
	 * Fetches the article, then fills the four cached HTML templates through PageHtmlBuilder;
	 * fetch errors surface as HttpException.
	 */
	public static RenderedPage renderArticle(Context context, String lang, String title) {
		Article article = fetchArticle(context, lang, title);
		PageHtmlBuilder htmlBuilder = new PageHtmlBuilder(context, article);
		htmlBuilder.setTemplates(
				AssetCache.getCachedAsset(context, "wiki_template.html"),
				AssetCache.getCachedAsset(context, "main_section_template.html"),
				AssetCache.getCachedAsset(context, "child_section_template.html"),
				AssetCache.getCachedAsset(context, "grand_section_template.html"));
		return htmlBuilder.build();	
	}
	
	/**
	 * Requests all sections through mobileview with redirects followed and a variant parameter
	 * when one applies, then builds an Article. The title becomes the redirect target if there is
	 * one, else the normalized title, else the requested title.
	 */
	private static Article fetchArticle(Context context, String lang, String title) {
		try {			
			File cacheDir = CacheUtils.getCacheDir(context);
			final Article article = new Article();
			ApiRequest request = newRequest(context, lang, true);
			request.addParam("action", "mobileview");
			request.addParam("prop", "sections|text|normalizedtitle");
			request.addParam("sections", "all");
			request.addParam("sectionprop", "level|line");
			request.addParam("noheadings", "yes");
			request.addParam("format", "json");
			request.addParam("redirects", "yes");
			request.addParam("page", title);
			String response = fetchCachedText(request.buildQueryUrl(), cacheDir);	
			JSONObject mobileview = new JSONObject(response);			
			JSONObject mobileviewObj = JsonUtils.getJsonObject(mobileview, "mobileview");
			String resolvedTitle = JsonUtils.getString(mobileviewObj, "normalizedtitle");
			if(resolvedTitle.length()<=0) {
				resolvedTitle = title;
			}
			String redirected = JsonUtils.getString(mobileviewObj, "redirected");
			boolean isRedirected = false;
			if(redirected.length()>0) {
				resolvedTitle = redirected;
				isRedirected = true;
			}
			
			// Only redirected pages and fallback hosts cost a second, parse request for a display
			// title; for others, getDisplayTitle falls back to the resolved title.
			if(isRedirected || request.isFallback()) {
				String displayTitle = fetchDisplayTitle(context, lang, resolvedTitle);
				if(displayTitle!=null) {
					article.setDisplayTitle(displayTitle);
				}						
			}
			article.setTitle(resolvedTitle);
			article.setLanguage(lang);
			// The content field receives the request's host language from getVariant, not page
			// text.
			article.setContent(request.getVariant());
			JSONArray sections = JsonUtils.getJsonArray(mobileviewObj, "sections");
			if(sections!=null) {
				for(int i=0; i<sections.length(); i++) {
					JSONObject sectionObj = sections.getJSONObject(i);
					Section section = new Section();
					// A missing id defaults to 0 and a missing level to 1, and either makes the
					// section top level. Level-1 sections take the article's display title as
					// their line, so the title and display title must be set before this loop.
					section.setId(JsonUtils.optInt(sectionObj, "id", 0));
					section.setLevel(JsonUtils.optInt(sectionObj, "level", 1));
					if(section.getLevel()==1) {
						section.setLine(article.getDisplayTitle());
					}else {
						section.setLine(JsonUtils.getStringSafe(sectionObj, "line"));
					}
					section.setText(JsonUtils.getStringSafe(sectionObj, "text"));
					article.addSection(section);
				}
			}
			return article;
		}catch(Exception e) {
			// Any failure, JSON errors included, is printed and rethrown as HttpException.
			e.printStackTrace();
			throw new HttpException(e);
		}		
	}
}
