/*
 * Handles a tap in the theme dialog: the tapped position becomes a theme code, which is stored,
 * and the current page loads again only when the code changed.
 */
package com.lantelor.superwiki.activity;

import android.content.DialogInterface;

import com.lantelor.superwiki.ThemeCodes;

class ThemeDialogListener implements DialogInterface.OnClickListener {
	final WikiActivity activity;
	/**
	 * The theme code in force when the dialog was built. For example, picking item 1 while this is
	 * light stores dark and reloads, while picking light again stores it and skips the reload.
	 */
	final String currentTheme;

	ThemeDialogListener(final WikiActivity activity, final String currentTheme) {
		this.activity = activity;
		this.currentTheme = currentTheme;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		// which is a list index into ThemeCodes; buttons give negative values and are skipped.
		if (which >= 0) {
			final String newTheme = ThemeCodes.codeAt(which);
			activity.settings.setTheme(newTheme);
			// The page reloads only when the chosen code differs from the current one.
			if (!currentTheme.equals(newTheme)) {
				activity.loadWikiPage(activity.locale, activity.wikiName);
			}
		}

		dialog.dismiss();

	}
}
