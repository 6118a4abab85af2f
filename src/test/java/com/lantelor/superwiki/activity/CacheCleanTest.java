/*
 * Checks the cleaning run on WikiActivity's background handler: cache entries with old time stamps
 * and temp files with old leading times are removed while newer ones stay. It also checks that the
 * handler's thread ends when the activity is destroyed.
 */
package com.lantelor.superwiki.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lantelor.superwiki.WikiTestBase;
import com.lantelor.superwiki.language.CacheUtils;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

public class CacheCleanTest extends WikiTestBase {

	/**
	 * Parent folders are made first, so nested paths such as ab/old.cache can be written.
	 */
	private File write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}

	@Test
	public void oldCacheAndTempFilesGoFreshOnesStay() throws Exception {
		WikiActivity activity = Robolectric.buildActivity(WikiActivity.class).setup().get();
		long now = Calendar.getInstance().getTimeInMillis();
		File cache = CacheUtils.getCacheDir(activity);
		File oldCache = write(new File(cache, "ab/old.cache"), "old");
		// The .time file holds milliseconds as text. This entry is three hours old against one
		// hour for the fresh one, so the cut-off lies between them.
		File oldStamp = write(new File(cache, "ab/old.cache.time"), String.valueOf(now - 3 * 3600 * 1000));
		File freshCache = write(new File(cache, "ab/fresh.cache"), "fresh");
		write(new File(cache, "ab/fresh.cache.time"), String.valueOf(now - 3600 * 1000));
		File temp = CacheUtils.getTempDir(activity);
		// Temp names start with a millisecond time: five minutes old here against one minute for
		// the fresh file.
		File oldTemp = write(new File(temp, (now - 5 * 60 * 1000) + "-1.wiki"), "old");
		File freshTemp = write(new File(temp, (now - 60 * 1000) + "-2.wiki"), "fresh");

		// Moving the background looper's clock forward 121 seconds lets work posted up to that far
		// ahead run without real waiting.
		Shadows.shadowOf(activity.backgroundHandler.getLooper()).idleFor(Duration.ofSeconds(121));

		assertFalse(oldCache.exists());
		assertFalse(oldStamp.exists());
		assertTrue(freshCache.exists());
		assertFalse(oldTemp.exists());
		assertTrue(freshTemp.exists());
	}

	@Test
	public void closingTheScreenEndsItsBackgroundThread() throws Exception {
		ActivityController<WikiActivity> controller = Robolectric.buildActivity(WikiActivity.class).setup();
		Thread background = controller.get().backgroundHandler.getLooper().getThread();
		controller.pause().stop().destroy();
		// join with a timeout returns either way, and isAlive then shows whether the looper's
		// thread ended on destroy.
		background.join(5000);
		assertFalse(background.isAlive());
	}
}
