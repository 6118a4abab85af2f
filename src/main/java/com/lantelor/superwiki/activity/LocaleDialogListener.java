package com.lantelor.superwiki.activity;

import android.content.DialogInterface;

import com.lantelor.superwiki.LocaleCodes;

class LocaleDialogListener implements DialogInterface.OnClickListener {
	final WikiActivity activity;
	final String currentLocale;

	LocaleDialogListener(final WikiActivity activity, final String currentLocale) {
		this.activity = activity;
		this.currentLocale = currentLocale;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		// which is a list index into LocaleCodes; buttons give negative values and are skipped.
		if (which >= 0) {
			final String newLocale = LocaleCodes.codeAt(which);
			activity.settings.setTheme(newLocale);
			// The page reloads only when the chosen code differs from the current one.
			if (!currentLocale.equals(newLocale)) {
				activity.loadWikiPage(activity.locale, activity.wikiName);
			}
		}

		dialog.dismiss();

	}
}
