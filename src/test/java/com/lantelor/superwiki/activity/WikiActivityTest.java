package com.lantelor.superwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Window;

import com.lantelor.superwiki.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class WikiActivityTest {

	@Test
	public void startsWithLayoutMenuAndTitle() {
		WikiActivity activity = Robolectric.buildActivity(WikiActivity.class).setup().get();
		assertNotNull(activity.findViewById(IdRes.webview_wiki));
		assertNotNull(activity.findViewById(IdRes.toc));
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		assertEquals(9, menu.size());
		assertEquals("SuperWiki", activity.getSupportActionBar().getTitle());
	}
}
