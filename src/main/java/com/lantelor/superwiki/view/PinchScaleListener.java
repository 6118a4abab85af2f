/*
 * Applies each step of a pinch gesture to the TouchImageView's shared matrix, then pushes the
 * matrix back to the view.
 */
package com.lantelor.superwiki.view;

import android.view.ScaleGestureDetector;

class PinchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final TouchImageView view;

	PinchScaleListener(TouchImageView view)
	{
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		// Zooms about the point between the fingers.
		view.matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
				detector.getFocusX(), detector.getFocusY());
		view.setImageMatrix(view.matrix);
		// Returning true tells the detector this step was used, so the next factor is measured
		// from the current span rather than from the start of the gesture.
		return true;
	}
}
