/*
 * Lists visited pages for a ListView. setItems swaps in a new list of History entries and notifies
 * observers, and getView fills each row with the entry's URL and its formatted time. Each row is
 * tagged with its History object, so a click listener can recover the entry from the view alone.
 */
package com.lantelor.superwiki.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.LayoutRes;
import com.lantelor.superwiki.language.MainPageTitles;
import com.lantelor.superwiki.wiki.History;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List items = new ArrayList();

	public HistoryAdapter(final Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setItems(final List items) {
		// The list is kept by reference, not copied; a null list would make getCount throw.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {

		final History item = (History) items.get(position);

		if (view == null) {
			view = inflater.inflate(LayoutRes.history_item, null);
		}

		final TextView urlText = (TextView) view.findViewById(IdRes.history_text);
		final TextView timeText = (TextView) view.findViewById(IdRes.history_time);

		urlText.setText(item.getUrl());
		timeText.setText(MainPageTitles.formatTimestamp(item.getTime()));

		// HistoryItemClickListener reads this tag back; a row without it ignores clicks.
		view.setTag(IdRes.key_history_item, item);

		return view;

	}

}
