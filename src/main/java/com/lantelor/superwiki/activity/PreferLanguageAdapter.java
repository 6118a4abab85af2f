/*
 * Lists the preferred languages from the shared settings store, with up, down and top buttons on
 * each row. A button click makes the store reorder its languages. The whole list is then reloaded
 * through setItems, which notifies observers so the rows redraw in the new order.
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
import com.lantelor.superwiki.SettingsManager;
import com.lantelor.superwiki.wiki.Language;

import java.util.ArrayList;
import java.util.List;

public class PreferLanguageAdapter extends BaseAdapter {

	/**
	 * Package-visible so the move listeners can reorder languages and read them back.
	 */
	SettingsManager store;
	protected LayoutInflater inflater;
	private List items = new ArrayList();

	public PreferLanguageAdapter(Context context) {
		this.store = SettingsManager.getInstance(context);
		this.inflater = LayoutInflater.from(context);
		setItems(store.getLocales());
	}

	final void setItems(List items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		Language language = (Language) this.items.get(position);
		if (view == null) {
			view = this.inflater.inflate(LayoutRes.prefer_language_item, null);
		}

		((TextView) view.findViewById(IdRes.language_text)).setText(language.getTitle());
		// Listeners are set on every bind, because a recycled row may hold buttons still bound to
		// the language it showed before.
		view.findViewById(IdRes.btn_up).setOnClickListener(new MoveUpClickListener(this, language));
		view.findViewById(IdRes.btn_down).setOnClickListener(new MoveDownClickListener(this, language));
		view.findViewById(IdRes.btn_top).setOnClickListener(new MoveTopClickListener(this, language));

		return view;
	}
}
