/*
 * Deletes the temp-dir files that WikiFileFilter picks, falling back to deleteOnExit when a delete
 * fails. It then reposts itself on the background handler to run again in five minutes (300,000
 * ms).
 */
package com.lantelor.superwiki.activity;

import com.lantelor.superwiki.language.CacheUtils;

import java.io.File;

class WikiFileCleanTask implements Runnable {
	final WikiActivity activity;

	WikiFileCleanTask(final WikiActivity wikiActivity) {
		activity = wikiActivity;
	}

	public void run() {
		File[] files = CacheUtils.getTempDir(activity).listFiles(new WikiFileFilter(this));
		if (files != null) {
			for (File file : files) {
				if (!file.delete()) {
					file.deleteOnExit();
				}
			}
		}
		activity.backgroundHandler.postDelayed(activity.wikiFileCleanTask, 5 * 60 * 1000);
	}

}
