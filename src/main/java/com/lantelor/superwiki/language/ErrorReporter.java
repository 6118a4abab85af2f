/*
 * Sends a crash report from its own thread: run builds a form with the throwable's stack trace,
 * device and build data, values from AppInfo and CpuInfo and the app's version name, then posts it
 * URL-encoded as UTF-8 to the report server's send_error path. run blocks until the post ends,
 * which is why it runs on this thread rather than the caller's.
 */
package com.lantelor.superwiki.language;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class ErrorReporter extends Thread {
    /**
     * May be null; the exception field is then sent empty.
     */
    final Throwable error;
    /**
     * May be null; appVersion and package are then sent empty.
     */
    final Context context;

    ErrorReporter(Throwable e, Context ctx) {
        this.error = e;
        this.context = ctx;
    }

    @Override
    public void run() {
        List<NameValuePair> formparams = new LinkedList<NameValuePair>();

        String stack = "";
        if (error != null) {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            // Prints the full trace, causes included, into the StringWriter as one string.
            error.printStackTrace(printWriter);
            stack = writer.getBuffer().toString();
        }
        String vn = "";
        // Any lookup failure leaves the version name empty rather than stopping the report.
        try {
            if (context != null) {
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                vn = pi.versionName;
            }
        } catch (Exception ex) {
        }

        formparams.add(new BasicNameValuePair("app", AppInfo.appName));
        formparams.add(new BasicNameValuePair("exception", stack));
        formparams.add(new BasicNameValuePair("cpu", CpuInfo.getCpuInfo()));
        formparams.add(new BasicNameValuePair("log", AppInfo.getLog()));
        // This field holds the platform API level; the app's own version name goes in appVersion.
        formparams.add(new BasicNameValuePair("version", String
                .valueOf(android.os.Build.VERSION.SDK_INT)));
        formparams.add(new BasicNameValuePair("model", android.os.Build.MODEL));
        formparams.add(new BasicNameValuePair("release",
                android.os.Build.VERSION.RELEASE));
        formparams.add(new BasicNameValuePair("appVersion", vn));
        if (context != null) {
            formparams.add(new BasicNameValuePair("package", context
                    .getPackageName()));
        } else {
            formparams.add(new BasicNameValuePair("package", ""));
        }

        // The report server's address comes from the superwiki.reports setting.
        HttpPost httpPost = new HttpPost(System.getProperty("superwiki.reports",
                "http://reports.example") + "/send_error");
        HttpClient httpclient = new DefaultHttpClient();
        try {
            // Encoding or send failures are only printed, so the report is lost without retry.
            httpPost.setEntity(new UrlEncodedFormEntity(formparams, "utf-8"));
            httpclient.execute(httpPost);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Closes the connection whether the post went through or not.
        httpclient.getConnectionManager().shutdown();
    }
}
