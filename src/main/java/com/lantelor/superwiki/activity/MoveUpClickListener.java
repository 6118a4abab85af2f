/*
 * Moves its language one place up in the stored preferred-language order. It then reloads the
 * adapter from the store, so the list redraws in the new order.
 */
package com.lantelor.superwiki.activity;

import android.view.View;

import com.lantelor.superwiki.wiki.Language;

class MoveUpClickListener implements View.OnClickListener {

	final PreferLanguageAdapter adapter;
	final Language language;

	MoveUpClickListener(PreferLanguageAdapter preferLanguageAdapter, Language language) {
		this.adapter = preferLanguageAdapter;
		this.language = language;
	}

	@Override
	public void onClick(View view) {
		this.adapter.store.moveLocaleUp(this.language);
		this.adapter.setItems(this.adapter.store.getLocales());
	}
}
