/*
 * Saves the previous default uncaught-exception handler at startup, then installs CrashHandler,
 * which later calls the saved one.
 */
package com.lantelor.superwiki;

import android.app.Application;

public class ApplicationEx extends Application {

	Thread.UncaughtExceptionHandler defaultHandler;

	@Override
	public void onCreate() {

		super.onCreate();

		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

	}

}
