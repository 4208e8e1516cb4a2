/*
 * Image view that clips its drawn image to a rounded rectangle described by a RoundMask, and adds
 * nothing when the mask has no corner radii. onSizeChanged rebuilds the mask path for the new
 * size. onDraw then paints the path and then the bounds rectangle with the mask's transfer mode,
 * inside an offscreen layer, over the image already drawn.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import unnamed.RoundMask;

public class RoundAsyncImageView extends AsyncImageView
{
	@NonNull
	public final RoundMask roundMask;

	public RoundAsyncImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0);
		this.roundMask = new RoundMask(context, attrs);
	}

	@Override
	public final void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		RoundMask roundMask = this.roundMask;
		if (roundMask.radii == null)
			return;

		// The path and rectangle are composited with each other in this layer, which
		// restoreToCount then merges over the image.
		int originalCount = canvas.saveLayer(roundMask.bounds, null);
		Paint paint = roundMask.paint;
		// The same Paint is reused every frame and ends with the mask transfer mode set, so it is
		// cleared before the path is drawn.
		paint.setXfermode(null);
		paint.setColor(roundMask.pathColor);
		canvas.drawPath(roundMask.path, paint);
		paint.setXfermode(roundMask.xfermode);
		paint.setColor(roundMask.maskColor);
		canvas.drawRect(roundMask.bounds, paint);
		canvas.restoreToCount(originalCount);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		RoundMask roundMask = this.roundMask;
		// Skips the rebuild when the size is unchanged or there are no radii, leaving bounds and
		// path as last set.
		if (w == oldw && h == oldh || roundMask.radii == null)
			return;

		roundMask.bounds.set(0, 0, w, h);
		roundMask.path.reset();
		roundMask.path.addRoundRect(roundMask.bounds, roundMask.radii, Path.Direction.CW);
	}
}
