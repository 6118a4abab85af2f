/*
 * Reacts to the left drawer opening and closing by swapping the action bar title between the app
 * name and the activity's own title. It then rebuilds the options menu and resyncs the toggle
 * icon. Events from any other drawer view are ignored.
 */
package com.lantelor.superwiki.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.lantelor.superwiki.StringRes;

class DrawerToggle extends ActionBarDrawerToggle {

	final DoubleDrawerActivity activity;

	DrawerToggle(
			final DoubleDrawerActivity activity,
			final Activity hostActivity,
			final DrawerLayout layout,
			final int drawerImage,
			final int openDrawerContentDescriptionRes,
			final int closeDrawerContentDescriptionRes) {

		super(hostActivity, layout, drawerImage, openDrawerContentDescriptionRes, closeDrawerContentDescriptionRes);

		this.activity = activity;

	}

	@Override
	public void onDrawerClosed(final View drawerView) {

		// Only the left drawer matters here; the end drawer opening or closing leaves the title
		// and menu alone.
		if (drawerView.equals(activity.leftDrawer)) {
			activity.getSupportActionBar().setTitle(activity.getTitle());
			activity.supportInvalidateOptionsMenu();
			activity.drawerToggle.syncState();
		}

	}

	@Override
	public void onDrawerOpened(final View drawerView) {

		if (drawerView.equals(activity.leftDrawer)) {
			activity.getSupportActionBar().setTitle(activity.getString(StringRes.app_name));
			activity.supportInvalidateOptionsMenu();
			activity.drawerToggle.syncState();
		}

	}

	/**
	 * The body is empty, so the base class does not react while the drawer is being dragged.
	 */
	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}
}
