package com.lantelor.superwiki.activity;

import com.lantelor.superwiki.language.CacheUtils;

import java.io.File;

/**
 * Deletes expired ".cache" files from every subdirectory of the cache dir. It then reschedules
 * itself until the activity's onDestroy ends the background thread.
 */
class CacheCleanTask implements Runnable {
	final WikiActivity activity;

	CacheCleanTask(WikiActivity wikiActivity) {
		activity = wikiActivity;
	}

	public void run() {
		// Find all the files under each directory of the cache
		File[] languageDirs = CacheUtils.getCacheDir(activity).listFiles();
		if (languageDirs != null) {
			for (File languageDir : languageDirs) {
				File[] listFiles = languageDir.listFiles(new CacheFileFilter(this));
				if (listFiles != null) {
					// Delete all expired files
					for (File file : listFiles) {
						CacheUtils.deleteCacheFile(file);
					}
				}
			}
		}

		// 20 * 60 * 1000 = 1,200,000 ms, i.e. 20 minutes.
		activity.backgroundHandler.postDelayed(activity.cacheCleanTask, 20 * 60 * 1000);
	}

}
