/*
 * Keeps one Matrix as the image's transform. PinchScaleListener scales it during pinches and
 * onTouchEvent moves it on one-finger drags, each time handing it back through setImageMatrix.
 * Loading new bytes resets it, so a fresh image starts unscaled and unmoved.
 */
package com.lantelor.superwiki.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that pinch zooms and drags its image.
 */
public class TouchImageView extends ImageView
{
	/**
	 * Package-visible so that PinchScaleListener edits this same instance.
	 */
	final Matrix matrix = new Matrix();
	private ScaleGestureDetector detector;
	private float lastX, lastY;

	public TouchImageView(Context context)
	{
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		detector = new ScaleGestureDetector(context, new PinchScaleListener(this));
		// The MATRIX scale type is needed; otherwise the view lays out the image itself and
		// ignores the matrix.
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Bytes that do not decode leave the view empty.
	 */
	public void setImageBytes(byte[] bytes)
	{
		matrix.reset();
		setImageMatrix(matrix);
		setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		detector.onTouchEvent(event);
		// Drags are skipped while a pinch is in progress, so the two gestures never both move the
		// image.
		if(event.getActionMasked() == MotionEvent.ACTION_MOVE && !detector.isInProgress())
		{
			matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
			setImageMatrix(matrix);
		}
		// These are updated on every event, DOWN included, so the first MOVE measures from the
		// touch-down point: down at 10,10 then a move to 30,15 shifts the image by 20,5.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
