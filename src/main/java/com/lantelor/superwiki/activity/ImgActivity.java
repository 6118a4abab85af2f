/*
 * Opens a screen holding one SmartImageView and hands it the "url" extra of the intent that
 * started the activity.
 */
package com.lantelor.superwiki.activity;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.LayoutRes;
import com.lantelor.superwiki.view.SmartImageView;

/**
 * Shows the image whose address comes in the "url" extra.
 */
public class ImgActivity extends SherlockFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before findViewById; otherwise the lookup returns null and the
		// chained call throws.
		setContentView(LayoutRes.img);
		((SmartImageView) findViewById(IdRes.smart_view)).setImageUrl(getIntent().getStringExtra("url"));
	}
}
