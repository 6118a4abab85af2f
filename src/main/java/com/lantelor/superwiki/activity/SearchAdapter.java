/*
 * Backs the search result list. search marks the adapter as loading, shows a single placeholder
 * row and starts a SearchThread. Results come back through postResults, which posts an updater to
 * the handler created on the constructing thread. The query field lets a finished thread tell
 * whether its results are still the latest. Rows carry the result title as a tag, and the loading
 * row carries null so a click on it is ignored.
 */
package com.lantelor.superwiki.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.LayoutRes;
import com.lantelor.superwiki.StringRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

	private String locale;
	List results = Collections.synchronizedList(new ArrayList());
	/**
	 * While true the list shows only one loading row; SearchResultsUpdater clears it on the
	 * handler's thread when the latest query's results arrive.
	 */
	boolean loading = false;
	String query;
	private LayoutInflater inflater;
	private Handler handler;
	Context context;
	private String loadingText = "";

	public SearchAdapter(final Context context, final List initialResults) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The handler is created on the constructing thread, so posted updates run on that
		// thread's looper.
		this.handler = new Handler();
		this.loadingText = context.getResources().getString(StringRes.search_loading);
		if (initialResults != null) {
			this.postResults(initialResults);
		}
	}

	final synchronized void postResults(final List results) {
		this.handler.post(new SearchResultsUpdater(this, results));
	}

	public void search(final String locale, final String query) {
		// Blank or null queries are ignored and leave the current list as it is.
		if (query != null && query.trim().length() > 0) {
			this.query = query;
			this.locale = locale;
			loading = true;
			notifyDataSetChanged();
			final Thread thread = new SearchThread(this, locale, query);
			thread.start();
		}
	}

	@Override
	public int getCount() {
		// While loading, the count is 1 whatever results holds, so getView never indexes results
		// in that state.
		return loading ? 1 : results.size();
	}

	@Override
	public Object getItem(final int position) {
		return loading ? loadingText : results.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup viewGroup) {

		final TextView textView = convertView == null ? (TextView) inflater.inflate(LayoutRes.search_item, null) : (TextView) convertView;

		if (loading) {
			textView.setTag(IdRes.key_search_item, null);
			textView.setText(loadingText);
		} else {
			final String result = (String) results.get(position);
			textView.setText(result);
			textView.setTag(IdRes.key_search_item, result);
		}

		return textView;

	}
}
