/*
 * One article section as filled from a mobileview reply: id, heading level, heading line and text,
 * with empty strings returned for an unset line or text.
 */
package com.lantelor.superwiki.wiki;

import java.io.Serializable;

public class Section implements Serializable{
	private int id;
	private int level;
	private String line;
	private String text;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLine(String line) {
		this.line = line;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getLine() {
		return line==null ? "" : line;
	}
	public String getText() {
		return text==null ? "" : text;
	}
	public boolean isTopLevel() {
		// Id 0 counts as top level whatever its level; otherwise level 1 is top, 2 a subsection,
		// and 3 or more deep.
		return level==1 || (id==0);
	}
	public boolean isSubsection() {
		return level==2;
	}
	public boolean isDeepSection() {
		return level>2;
	}
}
