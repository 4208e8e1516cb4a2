/*
 * A button hint that shifts its popup horizontally by 8 dp, with the sign negated in right-to-left
 * layouts, and a holder for an immutable pair of x and y offsets.
 */
package com.opera.android.hints;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.opera.android.App;

import unnamed.DimenUtil;
import unnamed.LayoutDirectionUtils;
import unnamed.ModelMarker;

public class OffsetHint extends ButtonHint
{
	// --- Class Fields -----------------------------------------------------

	private static final int HORIZONTAL_OFFSET = 8; // dp


	// --- Constructor ------------------------------------------------------

	@ModelMarker
	public OffsetHint( @NonNull Activity activity, @NonNull HintManager.HintType params )
	{
		super(activity, params);
	}


	// --- Implemented Methods ----------------------------------------------

	@Override
	public final int getHorizontalOffset( @NonNull HintManager.HintType params )
	{
		// The sign is chosen before the dp value becomes pixels; with a density of 2.0,
		// left-to-right gives 16 and right-to-left gives -16 pixels.
		return (int)DimenUtil.dpToPx(LayoutDirectionUtils.isRtl(App.appContext) ? -HORIZONTAL_OFFSET : HORIZONTAL_OFFSET);
	}


	// --- Nested Types -----------------------------------------------------

	public static final class Offset
	{

		// --- Fields ---------------------------------------------------

		public final int offsetX;
		public final int offsetY;


		// --- Constructor ----------------------------------------------

		public Offset( int offsetX, int offsetY )
		{
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}
	}
}
