/*
 * Base activity for screens with a left and a right drawer inside a DrawerLayout, tied to the
 * action bar home button through an ActionBarDrawerToggle. The views and the toggle are looked up
 * in onStart, so a subclass must have set a content view containing drawer_layout, left_drawer and
 * right_drawer by then. Android calls onPostCreate after onStart, so the toggle already exists
 * when syncState runs. Configuration changes and home presses are also forwarded to the toggle,
 * and every menu item is hidden while the left drawer is open.
 */
package com.lantelor.superwiki.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.lantelor.superwiki.DrawableRes;
import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.StringRes;

public class DoubleDrawerActivity extends SherlockFragmentActivity {
    protected ActionBarDrawerToggle drawerToggle;
    protected DrawerLayout drawerLayout;
    View leftDrawer;
    private View rightDrawer;

    /**
     * Wraps an ActionBarSherlock item as the platform MenuItem type that the support toggle's
     * onOptionsItemSelected accepts.
     */
    private MenuItem wrapMenuItem(
        com.actionbarsherlock.view.MenuItem item) {
        return new ActionBarMenuItemAdapter(this, item);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
    }

    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The toggle reacts to the home press. The right drawer is then closed if it is
                // open, and the press is consumed whatever its outcome.
                this.drawerToggle.onOptionsItemSelected(wrapMenuItem(item));
                if (this.drawerLayout.isDrawerOpen(this.rightDrawer)) {
                    this.drawerLayout.closeDrawer(this.rightDrawer);
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Aligns the drawer indicator with the restored drawer state. This needs the toggle that
        // onStart creates.
        this.drawerToggle.syncState();
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        int index = 0;
        while (index < menu.size()) {
            // Visibility depends only on the left drawer, so an open right drawer leaves the menu
            // visible.
            menu.getItem(index).setVisible(!this.drawerLayout.isDrawerOpen(this.leftDrawer));
            index++;
        }
        return super.onPrepareOptionsMenu(menu);
    }

    protected void onStart() {
        super.onStart();
        // The lookup runs only when one of the four fields is still null, so a later onStart
        // (after onStop) reuses the existing views and toggle instead of building a second toggle.
        if (this.drawerLayout == null || this.leftDrawer == null || this.rightDrawer == null || this.drawerToggle == null) {
            this.drawerLayout = (DrawerLayout) findViewById(IdRes.drawer_layout);
            this.leftDrawer = findViewById(IdRes.left_drawer);
            this.rightDrawer = findViewById(IdRes.right_drawer);
            this.drawerToggle = new DrawerToggle(this, this, this.drawerLayout, DrawableRes.ic_drawer, StringRes.drawer_open, StringRes.drawer_close);
            this.drawerLayout.setDrawerListener(this.drawerToggle);
        }
    }
}
