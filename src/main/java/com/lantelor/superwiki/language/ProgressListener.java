/*
 * Callback receiving download progress and telling the downloader whether to stop.
 */
package com.lantelor.superwiki.language;

public interface ProgressListener {
    void onProgress(int progress, int max);

    boolean isCancelled();
}
