/*
 * Handles a tap in the orientation dialog: the tapped position is stored as the orientation
 * setting, then read back from settings and applied to the activity.
 */
package com.lantelor.superwiki.activity;

import android.content.DialogInterface;

class OrientationDialogListener implements DialogInterface.OnClickListener {

	final WikiActivity activity;

	OrientationDialogListener(final WikiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// A negative which means a dialog button rather than a list item, so only list choices
		// change orientation.
		if (which >= 0) {
			activity.settings.setOrientation(which);
			// The value is read back through settings rather than taken from which, so the
			// activity applies what the store holds; position 2 comes out as sensor landscape.
			activity.setOrientation(activity.settings.getOrientation());
		}
		dialog.dismiss();
	}
}
