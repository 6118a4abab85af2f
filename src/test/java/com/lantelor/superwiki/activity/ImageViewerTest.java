/*
 * Drives the image viewer from start to end against WikiStub. A page-script image tap starts
 * ImgActivity with the tapped address, the viewer downloads and shows the picture with full
 * progress, and a drag then moves it. A failed download shows the default drawable.
 */
package com.lantelor.superwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lantelor.superwiki.DrawableRes;
import com.lantelor.superwiki.IdRes;
import com.lantelor.superwiki.WikiTestBase;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

public class ImageViewerTest extends WikiTestBase {

	/**
	 * Waits until the viewer's download has ended and its result is shown.
	 */
	private ImageView shown(ImgActivity viewer) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart, which is about five seconds, running queued
		// main-thread work each time so results posted from the download get applied. It returns
		// whatever image view is shown once progress is gone or the time is up.
		View progress = viewer.findViewById(IdRes.loading);
		for (int i = 0; i < 500 && progress.getVisibility() != View.GONE; i++) {
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
		return (ImageView) viewer.findViewById(IdRes.img);
	}

	private void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// One pointer at x,y with meta state 0; down time and event time are both now.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void imageTapOpensTheViewerWithTheThumbnail() throws Exception {
		WikiActivity wiki = Robolectric.buildActivity(WikiActivity.class).setup().get();
		// The app's address form is /wiki/word/title/locale/lang with the title URL-encoded, and
		// the whole address is encoded once more as the bridge argument.
		String address = "/wiki/word/" + URLEncoder.encode("File:Cathedral.png", "UTF-8") + "/locale/en";
		wiki.handleJsCall("js://jsImgClick$$$" + URLEncoder.encode(address, "UTF-8"));
		Intent intent = Shadows.shadowOf(wiki).getNextStartedActivity();
		assertEquals(address, intent.getStringExtra("url"));

		ImgActivity viewer = Robolectric.buildActivity(ImgActivity.class, intent).setup().get();
		ImageView image = shown(viewer);
		assertEquals(100, ((ProgressBar) viewer.findViewById(IdRes.loading)).getProgress());
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		// DOWN at 10,10 then MOVE to 30,15 gives a translation of 20 and 5, because the view keeps
		// the last touch point.
		touch(image, MotionEvent.ACTION_DOWN, 10, 10);
		touch(image, MotionEvent.ACTION_MOVE, 30, 15);
		float[] values = new float[9];
		image.getImageMatrix().getValues(values);
		assertEquals(20f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(5f, values[Matrix.MTRANS_Y], 0.01f);
	}

	@Test
	public void aFailedDownloadShowsTheDefaultImage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImgActivity.class)
				.putExtra("url", "http://" + stub.host() + "/en/images/Missing.png");
		ImageView image = shown(Robolectric.buildActivity(ImgActivity.class, intent).setup().get());
		assertEquals(DrawableRes.img_default, Shadows.shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
