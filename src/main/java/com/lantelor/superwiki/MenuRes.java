/*
 * Holds the app's one menu resource id as a non-final static int.
 */
package com.lantelor.superwiki;

public final class MenuRes {
	public static int menu_main = 0x7f0c0000;
}
