/*
 * Handles any uncaught exception: it prints the trace, passes it with the app context to
 * AppInfo.handleCrash, sleeps two seconds, then forwards it to whatever handler ApplicationEx
 * saved before installing this one, if that handler was not null.
 */
package com.lantelor.superwiki;

import com.lantelor.superwiki.language.AppInfo;

/**
 * 
 * 异常捕获器
 * 
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {

	final ApplicationEx app;

	CrashHandler(ApplicationEx application) {
		this.app = application;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		ex.printStackTrace();
		AppInfo.handleCrash(ex, app.getApplicationContext());
		try {
			Thread.sleep(2000l);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (app.defaultHandler != null) {
			app.defaultHandler.uncaughtException(thread, ex);
		}

	}

}
