/*
 * Lists languages through PreferLanguageAdapter on a screen with an up arrow. Every way out runs
 * through finish, so saving there covers back, home and any other call to finish alike.
 */
package com.lantelor.superwiki.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.LayoutRes;
import com.lantelor.superwiki.SettingsManager;

/**
 * Orders the preferred languages. Leaving the screen, by back or home, stores the order and
 * answers 201, on which WikiActivity rebuilds its language spinner.
 */
public class PreferLanguageActivity extends SherlockFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.prefer_language);
		((ListView) findViewById(IdRes.language_list)).setAdapter(new PreferLanguageAdapter(this));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home calls finish directly instead of navigating up, so it reaches the saving
			// override just as back does.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		// Saving comes before setResult and super.finish, so the new order is stored by the time
		// the caller receives 201 and rereads settings.
		SettingsManager.getInstance(this).saveLocales();
		setResult(201);
		super.finish();
	}
}
