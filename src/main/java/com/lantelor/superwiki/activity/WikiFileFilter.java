/*
 * Accepts .wiki files whose name begins with a millisecond timestamp before the first hyphen, once
 * that stamp is more than four minutes (240,000 ms) old. A name with no hyphen or no number fails
 * to parse; the error is logged and the file is kept.
 */
package com.lantelor.superwiki.activity;

import java.io.File;
import java.io.FileFilter;
import java.util.Calendar;

class WikiFileFilter implements FileFilter {

	final WikiFileCleanTask cleanTask;

	WikiFileFilter(WikiFileCleanTask task) {
		cleanTask = task;
	}

	public boolean accept(File file) {
		if (file.isFile() && file.getName().endsWith(".wiki")) {
			try {
				String name = file.getName();
				long time = Long.parseLong(name.substring(0, name.indexOf("-")));
				if (Calendar.getInstance().getTimeInMillis() - time > 4 * 60 * 1000) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
