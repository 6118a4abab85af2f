/*
 * A wiki language as a code plus a display title, stored as "code##title" with languages joined by
 * "@@". Equality compares codes only.
 */
package com.lantelor.superwiki.wiki;

import java.util.ArrayList;
import java.util.List;

public class Language {
	private String code;
	private String title;
	private int order;
	public Language(String source) {
		// Needs two parts, so an empty piece throws here; fromStorageString has no empty-piece
		// check, catches the exception and drops the entry.
		String[] vals = source.split("##");
		code = vals[0];
		title = vals[1];
	}
	public Language(String code, String title) {
		this.code = code;
		this.title = title;
	}
	public static String toStorageString(List objs) {
		StringBuilder builder = new StringBuilder("");
		for(Language obj : (List<Language>)objs) {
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
				result.add(new Language(item));
			}catch(Exception e) {
				e.printStackTrace();
			}
		}		
		return result;
	}
	
	public String getCode() {
		return code;
	}
	public void setOrder(int order) {
		this.order = order;
	}
	public String getTitle() {
		return title;
	}
	
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof Language)) 
			return false;
		// A null other fails the instanceof test and gives false; otherwise the other's code is
		// compared with this one's.
		return ((Language)other).getCode().equals(code);
	}
	@Override
	public String toString() {
		return code+"##"+title;
	}
	
}
