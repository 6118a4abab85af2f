/*
 * Each subclass gets a fresh WikiStub in stub before every test and has it stopped afterwards; the
 * static resets run in the same step, after the stub starts.
 */
package com.lantelor.superwiki;

import com.lantelor.superwiki.wiki.CurrentPage;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wikistub.WikiStub;

/**
 * Starts the stand-in wiki for each test and clears the app's static state, which Robolectric
 * keeps from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WikiTestBase {

	protected WikiStub stub;

	@Before
	public void startWiki() throws Exception {
		stub = WikiStub.start();
		// The settings singleton is cleared by reflection on its instance field, so the next
		// getInstance builds settings anew.
		Field instance = SettingsManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		CurrentPage.currentPage = null;
		CurrentPage.currentResults = null;
		CurrentPage.currentQuery = null;
	}

	@After
	public void stopWiki() {
		stub.stop();
	}
}
