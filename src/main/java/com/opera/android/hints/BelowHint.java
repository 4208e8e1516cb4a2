/*
 * A button hint that uses the standard hint popup layout, adds no horizontal offset and pins its
 * popup decoration below the anchor.
 */
package com.opera.android.hints;

import android.app.Activity;

import androidx.annotation.NonNull;

import unnamed.LayoutIds;
import unnamed.ModelMarker;
import unnamed.CommentPopupMenu;

public class BelowHint extends ButtonHint
{
	@ModelMarker
	public BelowHint( @NonNull Activity activity, @NonNull HintManager.HintType params )
	{
		super(activity, params);
	}


	@Override
	public final int getLayoutId()
	{
		return LayoutIds.hint_popup;
	}

	@Override
	public final int getHorizontalOffset( @NonNull HintManager.HintType params )
	{
		// A zero offset means no horizontal shift in either layout direction.
		return 0;
	}

	@Override
	public final void applyDecorationPosition( @NonNull HintManager.HintType params )
	{
		CommentPopupMenu.DecorationPosition position = CommentPopupMenu.Position.BELOW;
		this.popup.setFixedDecorationPosition(position);
	}
}
