/*
 * Wraps one Sherlock menu item in the platform MenuItem interface. Every getter reads from the
 * wrapped item, and every setter writes to it and then returns this adapter, so the Sherlock item
 * stays the only holder of state. Calls that take or return platform-only types get no-op or null
 * answers, so only plain properties such as id, title, icon and checked state really cross over.
 */
package com.lantelor.superwiki.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A platform MenuItem that hands each call on to a Sherlock item, so that ActionBarDrawerToggle
 * sees the home item. Sub-menus, listeners and action providers are of the Sherlock item's own
 * types and are not handed on.
 */
class ActionBarMenuItemAdapter implements MenuItem {

	final DoubleDrawerActivity activity;
	/**
	 * The wrapped item holds all state read or written through this adapter, so changes made
	 * through the Sherlock menu show up here too.
	 */
	final com.actionbarsherlock.view.MenuItem item;

	ActionBarMenuItemAdapter(DoubleDrawerActivity activity, com.actionbarsherlock.view.MenuItem item) {
		this.activity = activity;
		this.item = item;
	}

	public int getItemId() {
		return item.getItemId();
	}

	public int getGroupId() {
		return item.getGroupId();
	}

	public int getOrder() {
		return item.getOrder();
	}

	/**
	 * Setters return this adapter rather than the wrapped item's own return value, so a caller
	 * chaining calls stays with the platform type.
	 */
	public MenuItem setTitle(CharSequence title) {
		item.setTitle(title);
		return this;
	}

	public MenuItem setTitle(int title) {
		item.setTitle(title);
		return this;
	}

	public CharSequence getTitle() {
		return item.getTitle();
	}

	public MenuItem setTitleCondensed(CharSequence title) {
		item.setTitleCondensed(title);
		return this;
	}

	public CharSequence getTitleCondensed() {
		return item.getTitleCondensed();
	}

	public MenuItem setIcon(Drawable icon) {
		item.setIcon(icon);
		return this;
	}

	public MenuItem setIcon(int iconRes) {
		item.setIcon(iconRes);
		return this;
	}

	public Drawable getIcon() {
		return item.getIcon();
	}

	public MenuItem setIntent(Intent intent) {
		item.setIntent(intent);
		return this;
	}

	public Intent getIntent() {
		return item.getIntent();
	}

	public MenuItem setShortcut(char numericChar, char alphaChar) {
		item.setShortcut(numericChar, alphaChar);
		return this;
	}

	public MenuItem setNumericShortcut(char numericChar) {
		item.setNumericShortcut(numericChar);
		return this;
	}

	public char getNumericShortcut() {
		return item.getNumericShortcut();
	}

	public MenuItem setAlphabeticShortcut(char alphaChar) {
		item.setAlphabeticShortcut(alphaChar);
		return this;
	}

	public char getAlphabeticShortcut() {
		return item.getAlphabeticShortcut();
	}

	public MenuItem setCheckable(boolean checkable) {
		item.setCheckable(checkable);
		return this;
	}

	public boolean isCheckable() {
		return item.isCheckable();
	}

	public MenuItem setChecked(boolean checked) {
		item.setChecked(checked);
		return this;
	}

	public boolean isChecked() {
		return item.isChecked();
	}

	public MenuItem setVisible(boolean visible) {
		item.setVisible(visible);
		return this;
	}

	public boolean isVisible() {
		return item.isVisible();
	}

	public MenuItem setEnabled(boolean enabled) {
		item.setEnabled(enabled);
		return this;
	}

	public boolean isEnabled() {
		return item.isEnabled();
	}

	public boolean hasSubMenu() {
		return item.hasSubMenu();
	}

	/**
	 * Always null, even when hasSubMenu returns true for the wrapped item.
	 */
	public SubMenu getSubMenu() {
		return null;
	}

	/**
	 * The listener is dropped and nothing is stored; clicks still reach whatever listener the
	 * Sherlock item itself has.
	 */
	public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		return this;
	}

	public ContextMenu.ContextMenuInfo getMenuInfo() {
		return item.getMenuInfo();
	}

	/**
	 * This matches the platform signature, which returns nothing, so this setter alone cannot be
	 * chained.
	 */
	public void setShowAsAction(int actionEnum) {
		item.setShowAsAction(actionEnum);
	}

	public MenuItem setShowAsActionFlags(int actionEnum) {
		item.setShowAsActionFlags(actionEnum);
		return this;
	}

	public MenuItem setActionView(View view) {
		item.setActionView(view);
		return this;
	}

	public MenuItem setActionView(int resId) {
		item.setActionView(resId);
		return this;
	}

	public View getActionView() {
		return item.getActionView();
	}

	/**
	 * The provider is dropped, and getActionProvider keeps returning null.
	 */
	public MenuItem setActionProvider(ActionProvider actionProvider) {
		return this;
	}

	public ActionProvider getActionProvider() {
		return null;
	}

	public boolean expandActionView() {
		return item.expandActionView();
	}

	public boolean collapseActionView() {
		return item.collapseActionView();
	}

	public boolean isActionViewExpanded() {
		return item.isActionViewExpanded();
	}

	/**
	 * The expand listener is dropped, while expandActionView and collapseActionView still act on
	 * the wrapped item.
	 */
	public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
		return this;
	}
}
