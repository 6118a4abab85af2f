/*
 * Checks the reports the app posts to WikiStub. A crash on any thread is reported with its
 * exception, the recent log and the app's name and package, then passed on to the handler
 * installed before it. The first-run report is sent only once across two starts in the same test.
 */
package com.lantelor.superwiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantelor.superwiki.activity.WikiActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ReportsTest extends WikiTestBase {

	/**
	 * Waits for the reporters' threads to have posted.
	 */
	private List reports(String path) throws InterruptedException {
		// Joins every live thread whose class name ends in Reporter, for up to five seconds each,
		// then keeps only the stub's reports whose path matches.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getSimpleName().endsWith("Reporter")) {
				thread.join(5000);
			}
		}
		List found = new ArrayList();
		for (Object report : stub.reports.toArray()) {
			if (path.equals(((Map) report).get("path"))) {
				found.add(report);
			}
		}
		return found;
	}

	@Test
	public void aCrashIsReportedThenHandedToTheEarlierHandler() throws Exception {
		WikiActivity activity = Robolectric.buildActivity(WikiActivity.class).setup().get();
		// A line is logged through the page-script bridge first, so the crash report's log field
		// can be checked for it.
		activity.handleJsCall("js://jsLog$$$" + URLEncoder.encode("script says hi", "UTF-8"));
		final List crashes = new ArrayList();
		((ApplicationEx) RuntimeEnvironment.getApplication()).defaultHandler = new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				crashes.add(ex);
			}
		};
		// A plain thread whose run throws goes to the uncaught-exception handler.
		Thread crashing = new Thread() {
			public void run() {
				throw new IllegalStateException("boom");
			}
		};
		crashing.start();
		crashing.join();

		Map report = (Map) reports("/send_error").get(0);
		assertTrue(((String) report.get("exception")).startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(((String) report.get("log")).contains("script says hi"));
		assertEquals("SuperWiki", report.get("app"));
		assertEquals("com.lantelor.superwiki", report.get("package"));
		assertEquals(1, crashes.size());
		assertEquals("boom", ((Throwable) crashes.get(0)).getMessage());
	}

	@Test
	public void theFirstStartReportsOnce() throws Exception {
		Robolectric.buildActivity(WikiActivity.class).setup();
		assertEquals(1, reports("/send_stat").size());
		// A second activity in the same test must not send another report, since first-run state
		// lasts between the two.
		Robolectric.buildActivity(WikiActivity.class).setup();
		assertEquals(1, reports("/send_stat").size());
	}
}
