/*
 * Posts a usage ping from its own thread: run gathers the app name from AppInfo, the API level,
 * device model, release, app version name and package name, and sends them URL-encoded as UTF-8 to
 * the report server's send_stat path. Unlike ErrorReporter it carries no stack trace, CPU or log
 * data.
 */
package com.lantelor.superwiki.language;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

final class StatReporter extends Thread {
    /**
     * Must not be null: the version lookup's failure is swallowed, but getPackageName below runs
     * outside any try.
     */
    final Context context;

    StatReporter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        String vn = "";
        // A failed lookup leaves the version name empty instead of stopping the ping.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            vn = pi.versionName;
        } catch (Exception ex) {
        }

        List<NameValuePair> formparams = new LinkedList<NameValuePair>();
        formparams.add(new BasicNameValuePair("app", AppInfo.appName));
        formparams.add(new BasicNameValuePair("version", String
                .valueOf(android.os.Build.VERSION.SDK_INT)));
        formparams.add(new BasicNameValuePair("model", android.os.Build.MODEL));
        formparams.add(new BasicNameValuePair("release",
                android.os.Build.VERSION.RELEASE));
        formparams.add(new BasicNameValuePair("appVersion", vn));

        formparams.add(new BasicNameValuePair("package", context
                .getPackageName()));

        // The report server's address comes from the superwiki.reports setting.
        HttpPost httpPost = new HttpPost(System.getProperty("superwiki.reports",
                "http://reports.example") + "/send_stat");
        HttpClient httpclient = new DefaultHttpClient();
        // Send failures are only printed, so the ping is dropped.
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(formparams, "utf-8"));
            httpclient.execute(httpPost);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Closes the connection whether the post went through or not.
        httpclient.getConnectionManager().shutdown();
    }
}
