package com.lantelor.superwiki.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lantelor.superwiki.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wikistub.PageRenderer;
import wikistub.WikiStub;

/**
 * The app's start under Robolectric, against the stand-in wiki: launches the manifest's launcher
 * activity as Android does, lets the page stand-in render what it loads, and prints the screen.
 * Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		WikiStub stub = WikiStub.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class launcher = Class.forName(launch.getComponent().getClassName());
		WikiActivity activity = (WikiActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		String html = PageRenderer.load(activity.webView);

		System.out.println("== " + activity.getSupportActionBar().getTitle());
		print("Contents", (AdapterView) activity.findViewById(IdRes.toc), 0);
		print("Languages", (AdapterView) activity.findViewById(IdRes.language_spinner), 0);
		print("Bookmarks", (AdapterView) activity.findViewById(IdRes.tab_bookmark), IdRes.bookmark_text);
		print("History", (AdapterView) activity.findViewById(IdRes.tab_history), IdRes.history_text);
		String body = html.substring(html.indexOf("<body"));
		System.out.println("-- Page\n" + body.substring(0, Math.min(600, body.length())) + "...");
		stub.stop();
	}

	private static void print(String name, AdapterView list, int textId) {
		System.out.println("-- " + name);
		Adapter adapter = list.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count && i < 12; i++) {
			View row = adapter.getView(i, null, list);
			TextView text = (TextView) (textId == 0 ? row : row.findViewById(textId));
			System.out.println("   " + (row.getPaddingLeft() > 30 ? "  " : "") + text.getText());
		}
		if (count > 12) {
			System.out.println("   ... " + count + " in all");
		}
	}
}
