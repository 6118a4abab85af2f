/*
 * A tag found by PageHtmlBuilder's scanner, holding its attribute values by name. An image's src
 * also writes a cache marker back into the builder's html.
 */
package com.lantelor.superwiki.wiki;

import android.content.Context;

import com.lantelor.superwiki.language.CacheUtils;

import java.util.HashMap;
import java.util.Map;

class HtmlTag {

	public static final int HTML_TAG_IMAGE = 1;
	public static final int HTML_TAG_AUDIO = 2;
	public static final int HTML_TAG_SOURCE = 3;
	public static final int HTML_TAG_TRACK = 4;
	
	int kind;
	private Map attributes;
	final PageHtmlBuilder owner;
	
	HtmlTag(PageHtmlBuilder builder, int kind) {
		this.owner = builder;
		this.attributes = new HashMap();
		this.kind = kind;
	}

	public String getAttribute(String name) {
		return (String)this.attributes.get(name);
	}

	public void putAttribute(Context context, String name, String value, int index) {
		if (name != null) {
			if (this.kind == HTML_TAG_IMAGE && name.toLowerCase().equals("src")) {
				// prepend http: to protocol-relative urls
				if (value != null && value.startsWith("//")) {
					value = "http:" + value;
				}
				// check whether has cached; the first letter of the attribute name marks the result
				if (CacheUtils.hasCache(context, value)) {
					// index is where the attribute name starts in the owner's html, so "src"
					// becomes "drc" when cached or "crc" otherwise. The stored key stays as
					// passed.
					this.owner.html.setCharAt(index, 'd');
				} else {
					this.owner.html.setCharAt(index, 'c');
				}
			}
			// A null name is ignored. A repeated name overwrites the earlier value.
			this.attributes.put(name, value);
		}
	}
}
