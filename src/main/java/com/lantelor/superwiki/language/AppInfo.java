/*
 * Holds static, process-wide state: a bounded message log guarded by the class lock, and entry
 * points that start reporter threads for a crash or a first run.
 */
package com.lantelor.superwiki.language;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's name, its crash and first-run reports, and the in-memory log that goes into a crash
 * report.
 */
public class AppInfo {

	public static String appName = "SuperWiki";

	/**
	 * Past this many messages the oldest is dropped.
	 */
	private static final int MAX_LOG = 100;

	/**
	 * Shared by log and getLog, which are both synchronized on the class, so a report never reads
	 * the list while it is changing.
	 */
	private static List log = new LinkedList();

	public static void handleCrash(Throwable ex, Context context) {
		// start hands the report to the reporter, which the tests treat as a separate thread, so
		// this call does not wait for sending.
		new ErrorReporter(ex, context).start();
	}

	public static void onFirstRun(Context context) {
		new StatReporter(context).start();
	}

	public static synchronized void log(String message) {
		log.add(message);
		// The size is checked after every add, so the list never holds more than 100 messages; the
		// 101st message pushes out the first.
		if (log.size() > MAX_LOG) {
			log.remove(0);
		}
	}

	/**
	 * One message a line, oldest first.
	 */
	public static synchronized String getLog() {
		StringBuilder sb = new StringBuilder();
		for (Iterator i = log.iterator(); i.hasNext();) {
			sb.append((String) i.next()).append('\n');
		}
		return sb.toString();
	}
}
