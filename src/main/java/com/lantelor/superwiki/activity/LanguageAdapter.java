/*
 * Shows one row per LanguageItem, with the inflated layout itself used as the TextView. The
 * selected language shows only its name, and the others show their name plus the page title in
 * that language. Each row carries its item as a tag for the selection listener.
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
import com.lantelor.superwiki.wiki.LanguageItem;

import java.util.List;

public class LanguageAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	private Context context;
	private List items = null;

	public LanguageAdapter(final Context context, final List items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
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
	public View getView(final int position, View view, final ViewGroup viewGroup) {

		final LanguageItem item = (LanguageItem) items.get(position);

		if (view == null) {
			view = inflater.inflate(LayoutRes.language_item, null);
		}

		// The layout root must be a TextView, or this cast fails.
		final TextView textView = (TextView) view;

		final String languageTitle = item.getLanguage().getTitle();

		final String text;

		// For example, a selected item shows "English", while an unselected one shows "Deutsch:
		// Berlin".
		if (item.isSelected()) {
			text = languageTitle;
		}
		else {
			text = languageTitle + ": " + item.getTitle();
		}

		textView.setText(text);
		textView.setTag(IdRes.key_language_item, item);

		return view;

	}
}
