/*
 * Parses and builds in-app page addresses of three kinds: 1 for an asset path, 2 for a wiki word
 * with a locale, and 3 for an image URL. Paths look like "/assets/...", "/wiki/key/value/..." or
 * "/img/key/value/...", with values split into key/value pairs and URL-decoded. toUrl turns an
 * address back into a URL string. For kind 2 it prefixes the wiki page URI from SettingsManager.
 */
package com.lantelor.superwiki.wiki;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.exception.MessageException;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class PageAddress {

	private int kind;
	private String word;
	private String locale;
	private String path;
	private Context context;

	public PageAddress(Context context) {
		this.context = context;
	}

	public PageAddress(Context context, String locale, String word) {
		this.context = context;
		this.kind = 2;
		this.locale = locale;
		try {
			// If encoding fails, the raw word is kept.
			this.word = URLEncoder.encode(word, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			this.word = word;
		}
	}

	/**
	 * From SDK 19 the path is taken from the full URI string, starting at the first '/' after the
	 * package name, and decoded as getPath decodes it before SDK 19.
	 */
	public static PageAddress fromUri(Context context, Uri uri) {
		PageAddress address = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			String url = uri.toString();
			if (url != null) {
				// keep only the path that follows the package name
				int index = url.indexOf(context.getPackageName());
				if (index > 0) {
					url = url.substring(url.indexOf("/", index));
				}
			}
			address = fromPath(context, Uri.decode(url));
		} else {
			address = fromPath(context, uri.getPath());
		}

		return address;
	}

	public static PageAddress fromPath(Context context, String path) {
		PageAddress address = new PageAddress(context);

		if (path != null) {
			if (path.startsWith("/assets/")) {
				address.kind = 1;
				// replace removes every "/assets/" in the path, not just the prefix;
				// "/assets/page.html" becomes "page.html".
				address.path = path.replace("/assets/", "");
				return address;
			}

			if (path.startsWith("/wiki/")) {
				address.kind = 2;
				Map params = parseParams(path.replace("/wiki/", ""));
				// A missing word or locale becomes the empty string rather than null.
				address.word = valueOrDefault(params, "word", "");
				address.locale = valueOrDefault(params, "locale", "");
				return address;
			}

			if (path.startsWith("/img/")) {
				address.kind = 3;
				Map params = parseParams(path.replace("/img/", ""));
				address.path = valueOrDefault(params, "url", "");
				return address;
			}
		}

		// A null path or an unknown prefix ends here.
		throw new MessageException("Parse exception");
	}

	public int getKind() {
		return kind;
	}

	public String getLocale() {
		return locale;
	}

	public String getWord() {
		return word;
	}

	private static String valueOrDefault(Map params, String key,
			String defaultValue) {
		return params.get(key) != null ? (String) params.get(key)
				: defaultValue;
	}

	private static Map parseParams(String paramString) {
		Map params = new HashMap();
		String[] keyValues = paramString.split("/");
		if (keyValues != null) {
			// Segments are read in pairs, and an odd trailing one is dropped. "word/cat/locale/en"
			// gives {word=cat, locale=en}, while "a/b/c" gives {a=b}. A pair whose value fails to
			// decode is skipped.
			int cnt = keyValues.length / 2;
			for (int i = 0; i < cnt; i++) {
				try {
					params.put(keyValues[i * 2], URLDecoder.decode(
							keyValues[i * 2 + 1], "utf-8"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return params;
	}

	public String toUrl() {
		try {
			// Kinds 1 and 3 return the stored path unchanged. Kind 0, from the one-argument
			// constructor, and an encoding failure both return null.
			if (this.kind == 1 || this.kind == 3) {
				return this.path;
			}
			if (this.kind == 2) {
				return SettingsManager.getInstance(context).getWikiPageUri()
						+ "/wiki/word/" + URLEncoder.encode(this.word, "utf-8")
						+ "/locale/" + this.locale;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
