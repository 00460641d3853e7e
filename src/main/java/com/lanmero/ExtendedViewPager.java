/*
 * Lets a zoomed TouchImageView page keep horizontal drags: when the pager asks whether a child can
 * scroll, it asks the image, and only a false answer lets the pager turn the page.
 */
package com.lanmero;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager of the fatwa viewer. A drag on a zoomed page moves its image first; the page turns
 * only when the image can't move further that way.
 */
public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof TouchImageView) {
			// dx is the finger's movement, so a rightward drag (dx > 0) asks whether the image
			// still hides content on its left, which is direction -1.
			return ((TouchImageView) v).canScrollHorizontally(-dx);
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
