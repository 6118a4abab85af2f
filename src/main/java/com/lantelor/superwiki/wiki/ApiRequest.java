/*
 * Collects a host language, an API path and query parameters, then turns them into one URL:
 * buildQueryUrl starts from buildBaseUrl and appends the parameters as a query string. The variant
 * and fallback fields are only carried for callers to read back, and neither affects the URL.
 */
package com.lantelor.superwiki.wiki;

import com.lantelor.superwiki.exception.HttpException;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class ApiRequest {
	private String language;
	private String path;
	/**
	 * Keyed by parameter name, so adding a key again replaces its value; as a HashMap it gives the
	 * parameters no fixed order in the URL.
	 */
	private Map params = new HashMap();
	private boolean fallback;
	private String variant;
	
	public ApiRequest(String language, String path) {
		this.language = language;
		this.path = path;
	}
	
	
	public String getVariant() {
		return variant;
	}


	public void setVariant(String variant) {
		this.variant = variant;
	}


	public void addParam(String key, String value) {
		params.put(key, value);
	}
	
	public void setFallback(boolean fallback) {
		this.fallback = fallback;
	}
	
	/**
	 * A null language falls back to the en host. The address comes from the superwiki.api setting,
	 * with {lang} standing for the language, and is Wikipedia's own by default.
	 */
	public String buildBaseUrl(String language) {
		return System.getProperty("superwiki.api", "https://{lang}.wikipedia.org")
				.replace("{lang}", language==null ? "en" : language)+path;
	}
	public boolean isFallback() {
		return fallback;
	}


	public String buildQueryUrl() {
		try {
			StringBuilder builder = new StringBuilder(buildBaseUrl(language));
			// With no parameters the URL ends at the path, with no question mark.
			if(params.size()>0) {
				builder.append("?");
				Iterator iterator = params.entrySet().iterator();			
				int count = 0;
				while(iterator.hasNext()) {
					Map.Entry entry = (Map.Entry)iterator.next();
					if(count>0) {
						builder.append("&");
					}
					// Keys are URL-decoded while values are URL-encoded as UTF-8, so the value
					// "url|extmetadata" goes out as "url%7Cextmetadata" and a plain key like
					// "action" passes through unchanged.
					builder.append(URLDecoder.decode((String)entry.getKey(), "utf-8")).append("=").append(URLEncoder.encode((String)entry.getValue(), "utf-8"));
					count++;
				}
			}		
			return builder.toString();
		}catch(Exception e) {
			// Any exception while building, including one from a null key or value, reaches
			// callers as HttpException.
			throw new HttpException(e);
		}
		
	}
}
