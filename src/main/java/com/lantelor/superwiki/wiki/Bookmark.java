/*
 * Stores a bookmarked page as language, title, URL and time, and converts a list of bookmarks to
 * one storage string and back: each bookmark is its four fields joined by "##", and bookmarks are
 * joined by "@@". Equality looks only at language and title, so two bookmarks of one page saved at
 * different times are equal.
 */
package com.lantelor.superwiki.wiki;

import java.util.ArrayList;
import java.util.List;

public class Bookmark {
	private String lang, title;
	private String url;
	private long time;
	public Bookmark(String source) {
		// Needs at least four "##"-separated parts with a number last; fewer parts or a non-number
		// throw, and fromStorageString then drops that entry.
		String[] vals = source.split("##");
		lang = vals[0];
		title = vals[1];
		url = vals[2];
		time = Long.parseLong(vals[3]);
	}
	public Bookmark(String lang, String title, String url, long time) {
		this.lang = lang;
		this.title = title;
		this.url = url;
		this.time = time;
	}
	
	public static String toStorageString(List objs) {
		StringBuilder builder = new StringBuilder("");
		for(Bookmark obj : (List<Bookmark>)objs) {
			if(builder.length()>0) {
				builder.append("@@");
			}
			builder.append(obj.toString());
		}
		return builder.toString();
	}
	
	public static List fromStorageString(String str) {
		List result = new ArrayList();
		if(str == null)
			return result;
		String[] items = str.split("@@");
		if(items == null)
			return result;
		for(String item : items) {
			try {
				// An empty stored string splits into one empty piece, which is skipped, so it
				// yields an empty list.
				if(item.length()<=0) continue;
				result.add(new Bookmark(item));
			}catch(Exception e) {
				e.printStackTrace();
			}
		}		
		return result;
	}

	public String getLang() {
		return lang;
	}

	public String getTitle() {
		return title;
	}

	public long getTime() {
		return time;
	}
	
	public String getUrl() {
		return url;
	}
	
	@Override
	public boolean equals(Object other) {
		if(other==null || !(other instanceof Bookmark)) {
			return false;
		}
		Bookmark obj = (Bookmark)other;
		return (lang!=null && lang.equals(obj.lang) && title!=null && title.equals(obj.title));
	}

	@Override
	public String toString() {
		// "##" is removed from title and URL so they cannot shift field positions; a title "a##b"
		// is saved as "ab".
		return lang+"##"+title.replaceAll("##", "")+"##"+url.replaceAll("##", "")+"##"+time;
	}
}
