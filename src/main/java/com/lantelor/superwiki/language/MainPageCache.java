package com.lantelor.superwiki.language;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MainPageCache {

	private static Map mainPageTitleCache = new ConcurrentHashMap();
	
	
	/**
	 * Reads the title from assets on first use per code and keeps it. An IOException returns ""
	 * and caches nothing, so the next call reads the asset again.
	 */
	public static String getCachedMainPageTitle(Context context, String languageCode) {
		String mainPageTitle = "";
		try {
			if (mainPageTitleCache.containsKey(languageCode)) {
				mainPageTitle = (String) mainPageTitleCache.get(languageCode);
			} else {
				mainPageTitle = CacheUtils.readAsset(context, languageCode);
				mainPageTitleCache.put(languageCode, mainPageTitle);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mainPageTitle;
	}
	
}
