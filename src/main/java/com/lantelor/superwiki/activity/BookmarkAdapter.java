/*
 * Backs the bookmark ListView. setBookmarks swaps in a new list and notifies the view, and getView
 * fills each row with the bookmark's URL text and its formatted time. Each row view is tagged with
 * its Bookmark under key_bookmark_item, and the click and long-click listeners read that tag to
 * act on the right entry.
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
import com.lantelor.superwiki.wiki.Bookmark;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 before setBookmarks is first called. The list passed to
	 * setBookmarks is stored by reference.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private Context context;

	public BookmarkAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setBookmarks(List bookmarks) {
		items = bookmarks;
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the row id, so an id names whichever bookmark currently sits at
		// that index.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Bookmark bookmark = (Bookmark) items.get(position);
		View view;
		// A recycled row is reused as is, so only the two text views and the tag are rewritten.
		if (convertView == null) {
			view = inflater.inflate(LayoutRes.bookmark_item, null);
		} else {
			view = convertView;
		}

		TextView titleView = (TextView) view
				.findViewById(IdRes.bookmark_text);
		TextView timeView = (TextView) view
				.findViewById(IdRes.bookmark_time);
		titleView.setText(bookmark.getUrl());
		timeView.setText(MainPageTitles.formatTimestamp(bookmark.getTime()));

		view.setTag(IdRes.key_bookmark_item, bookmark);
		return view;
	}
}
