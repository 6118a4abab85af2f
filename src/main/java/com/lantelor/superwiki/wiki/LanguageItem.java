/*
 * Pairs a Language with the page's title in that language and a selected flag that is set when
 * language lists are built.
 */
package com.lantelor.superwiki.wiki;

import java.util.List;

public class LanguageItem {
	String title;
	Language language;
	boolean selected;
	public LanguageItem(String title, Language language) {
		this.title = title;
		this.language = language;
	}
	public String getTitle() {
		return title;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public Language getLanguage() {
		return language;
	}
	public boolean isSelected() {
		return selected;
	}
	
	/**
	 * The counter starts at -1 and rises before each test, so the first item reports 0; -1 means
	 * no item has that code.
	 */
	public static int indexOfLanguage(List objs, String code) {
		int result = -1;
		for(LanguageItem obj : (List<LanguageItem>)objs) {
			result ++;
			if(obj.getLanguage().getCode().equals(code)) {
				return result;
			}
		}
		return -1;
	}
}
