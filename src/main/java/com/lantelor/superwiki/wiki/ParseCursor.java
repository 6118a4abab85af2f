/*
 * Scan position and upper bound for walking a builder's html buffer. end is fixed at construction,
 * so later length changes are not seen.
 */
package com.lantelor.superwiki.wiki;

/**
 *         Description: Parse Cursor Object
 */
class ParseCursor {

	int pos;
	int end;
	final PageHtmlBuilder owner;

	ParseCursor(PageHtmlBuilder builder, StringBuilder content) {
		this.owner = builder;
		this.end = content.length();
	}
}
