/*
 * Keeps asset texts in a static concurrent map keyed by asset name, so each asset is read from the
 * package once per process as long as the read succeeds.
 */
package com.lantelor.superwiki.language;

import android.content.Context;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AssetCache {

	private static Map cache = new ConcurrentHashMap();
	
	
	/**
	 * Reads the asset's text on first use per name and keeps it. An IOException returns ""
	 * and caches nothing, so the next call reads the asset again.
	 */
	public static String getCachedAsset(Context context, String assetName) {
		// Starting from "" means a failed read returns empty text rather than null.
		String assetText = "";
		try {
			if (cache.containsKey(assetName)) {
				assetText = (String) cache.get(assetName);
			} else {
				assetText = CacheUtils.readAsset(context, assetName);
				cache.put(assetName, assetText);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return assetText;
	}
	
}
