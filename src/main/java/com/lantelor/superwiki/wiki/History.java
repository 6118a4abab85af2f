/*
 * Records a visited page as language, title, URL and time, in the same storage format as Bookmark:
 * "##" between fields and "@@" between entries. Parsing drops entries that cannot be read, and two
 * entries are equal when language and title match, whatever their URL or time.
 */
package com.lantelor.superwiki.wiki;

import java.util.ArrayList;
import java.util.List;

public class History {
	private String lang, title;
	private String url;
	private long time;
	public History(String source) {
		// Throws when there are fewer than four parts or the last part is not a long;
		// fromStorageString catches that and moves on.
		String[] vals = source.split("##");
		lang = vals[0];
		title = vals[1];
		url = vals[2];
		time = Long.parseLong(vals[3]);
	}
	public History(String lang, String title, String url, long time) {
		this.lang = lang;
		this.title = title;
		this.url = url;
		this.time = time;
	}
	
	public static String toStorageString(List objs) {
		StringBuilder builder = new StringBuilder("");
		for(History obj : (List<History>)objs) {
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
				// Skips the empty piece that splitting an empty string produces, giving an empty
				// list.
				if(item.length()<=0) continue;
				result.add(new History(item));
			}catch(Exception e) {
				e.printStackTrace();//parse exception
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
		if(other==null || !(other instanceof History)) {
			return false;
		}
		History obj = (History)other;
		// An entry with a null language or title equals no other entry.
		return (lang!=null && lang.equals(obj.lang) && title!=null && title.equals(obj.title));
	}

	@Override
	public String toString() {
		// Strips "##" from title and URL, so "a##b" becomes "ab" and the four-part split still
		// lines up when the entry is read back.
		return lang+"##"+title.replaceAll("##", "")+"##"+url.replaceAll("##", "")+"##"+time;
	}
}
