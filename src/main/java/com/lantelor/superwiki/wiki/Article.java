/*
 * Holds one fetched article (title, optional display title, language, a content string and an
 * ordered list of Section objects) and gives fallbacks so getters return something when a field
 * was never set. It is Serializable, so whatever it stores, the sections included, has to stay
 * serializable.
 */
package com.lantelor.superwiki.wiki;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Article implements Serializable{
	private String title;
	private String displayTitle;
	private String language;
	private String content;
	private List sections = new ArrayList();
	
	public static boolean hasTitle(Article article) {
		// A null article, a null title and an empty title all count as having no title.
		return article!=null && article.getTitle()!=null && article.getTitle().length()>0;
	}
	
	public String getTitle() {
		return title;
	}
	
	
	public void addSection(Section section) {
		sections.add(section);
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getDisplayTitle() {
		// An unset or empty display title falls back to the raw title, which may itself be null.
		return displayTitle!=null && displayTitle.length()!=0 ? displayTitle : title;
	}
	public void setDisplayTitle(String displayTitle) {
		this.displayTitle = displayTitle;
	}		
	public String getLanguage() {
		return language!=null && language.length()!=0 ? language : "en";
	}

	public void setLanguage(String language) {
		this.language = language;
	}
	public String getHtmlEncodedTitle() {
		String encodedTitle;
		try {
			// If encoding throws, the raw title is returned unencoded instead.
			encodedTitle = TextUtils.htmlEncode(title);
		}catch(Exception e) {
			encodedTitle = this.title;
		}
		return encodedTitle;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	public String getContent() {
		return content == null ? "" : content;
	}
	
	public List getSections() {
		return sections;
	}
}
