/*
 * Process-wide static holder for the page on screen, the last search results and the last query;
 * currentData yields null when no page is set.
 */
package com.lantelor.superwiki.wiki;

import java.util.List;

public class CurrentPage {
	public static RenderedPage currentPage;
    public static List currentResults;
    public static String currentQuery;
        
    public static Article currentData() {
        return currentPage != null ? currentPage.getData() : null;
    }
}
