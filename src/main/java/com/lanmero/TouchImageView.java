/*
 * Keeps one Matrix as the only record of where the image sits. onSizeChanged resets it to a
 * fitted, centred image; pinches and one-finger drags post scale and translation onto it, and
 * keepInBounds corrects it after each change before handing it to the view. zoom tracks the scale
 * relative to the fitted size so that pinches stay between 1 and MAX_ZOOM, and last holds the
 * previous finger point that a drag measures from. canScrollHorizontally reads the same matrix, so
 * the pager learns when an edge has been reached.
 */
package com.lanmero;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A page of the fatwa viewer. The image starts fitted to the view; a pinch zooms it in and out,
 * and a drag moves a zoomed image, never past its edges.
 */
public class TouchImageView extends ImageView {

	static final float MAX_ZOOM = 4f;

	Matrix matrix = new Matrix();
	ScaleGestureDetector scaleDetector;
	// 1 is the fitted size.
	float zoom = 1f;
	PointF last = new PointF();

	public TouchImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Clamps each step so the running zoom stays between 1 and MAX_ZOOM: at zoom 3, a
				// detector factor of 2 is cut to 4/3, giving 4.
				float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
				zoom *= factor;
				// Scaling about the focus point keeps the spot between the fingers still on
				// screen.
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				keepInBounds();
				return true;
			}
		});
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Fits the whole drawable inside the view, keeping its aspect ratio, and centres it; this
		// placement counts as zoom 1.
		matrix.setRectToRect(drawableRect(), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
		zoom = 1f;
		setImageMatrix(matrix);
	}

	private RectF drawableRect() {
		Drawable d = getDrawable();
		// With no drawable the rect is empty, so mapping it gives an empty rect.
		return d == null ? new RectF() : new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
	}

	/** Where the image stands in the view now. */
	private RectF imageRect() {
		RectF rect = drawableRect();
		matrix.mapRect(rect);
		return rect;
	}

	/** A side smaller than the view is centred; a larger side keeps covering the view. */
	private void keepInBounds() {
		RectF rect = imageRect();
		matrix.postTranslate(correction(rect.left, rect.right, getWidth()),
				correction(rect.top, rect.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private static float correction(float start, float end, float size) {
		// A side that fits is centred: start 10, end 90 and size 200 give (200 - 10 - 90) / 2 =
		// 50, which moves the image to 60..140.
		if (end - start <= size) {
			return (size - start - end) / 2;
		}
		// A larger side with a gap at its start is pulled back to 0; a gap at its end is closed by
		// pushing the end to size; with no gap it stays put. For example, start -50, end 150 and
		// size 100 need no move.
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		RectF rect = imageRect();
		// The half-pixel slack absorbs float rounding, so an image resting exactly at an edge
		// reports that it can't scroll and the pager may turn the page.
		return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() + 0.5f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so it can follow a pinch across all its events.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// While a pinch is in progress the scale listener moves the image; only a one-finger
			// move pans it.
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				keepInBounds();
			}
			// last is updated even when nothing pans, so the next move measures from the current
			// point.
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A pinch belongs to the page: the pager must not take it for a swipe.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The drag goes on from the finger that stays down.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(stays), event.getY(stays));
			break;
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			break;
		}
		// Every event is consumed, so this view keeps receiving the rest of each gesture.
		return true;
	}
}
