/*
 * Selects expired cache files: only .cache files whose timestamp, read by CacheUtils, is more than
 * two hours (7,200,000 ms) before now. A file whose timestamp cannot be read is logged and kept.
 */
package com.lantelor.superwiki.activity;

import com.lantelor.superwiki.language.CacheUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Calendar;

class CacheFileFilter implements FileFilter {
	final CacheCleanTask cleanTask;

	CacheFileFilter(CacheCleanTask task) {
		cleanTask = task;
	}

	public boolean accept(File file) {
		if (file.isFile() && file.getName().endsWith(".cache")) {
			try {
				long time = CacheUtils.readTimestamp(file);
				if (Calendar.getInstance().getTimeInMillis() - time > 2 * 3600 * 1000) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
