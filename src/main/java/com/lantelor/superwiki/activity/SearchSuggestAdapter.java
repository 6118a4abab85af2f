/*
 * Fills a one-line dropdown from a LinkedList copy of the store's saved search history, taken once
 * at construction, so later history changes do not show.
 */
package com.lantelor.superwiki.activity;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.lantelor.superwiki.SettingsManager;

import java.util.LinkedList;

public class SearchSuggestAdapter extends ArrayAdapter{

	private SettingsManager store;

	public SearchSuggestAdapter(final Activity activity, final SettingsManager store) {
		super(activity, android.R.layout.simple_dropdown_item_1line, new LinkedList(store.getSearchHistory()));
		this.store = store;
	}

}
