/*
 * A styled text view that, once it lays out more than one line, narrows its maximum width to its
 * longest line plus padding. It then adjusts its end padding and posts a ControllerCallback for
 * its controller on the main thread.
 */
package com.opera.android.hints.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.hints.HintPopupBase;

import unnamed.ControllerCallback;
import unnamed.ThreadUtils;

public class PopupTextView extends StylingTextView
{
	public interface Controller
	{

	}


	public boolean shifted;

	public int paddingEnd;

	public Controller controller;


	public PopupTextView( Context context, AttributeSet attrs )
	{
		super(context, attrs, 0);
	}


	@Override
	public final void onLayout( boolean changed, int left, int top, int right, int bottom )
	{
		super.onLayout(changed, left, top, right, bottom);
		boolean narrowerWithoutEnd = false;

		this.getLineCount();
		if( this.getLineCount() > 1 ) {
			// The longest line is picked by character count, not pixel width.
			int longestLineNo = this.getLongestLine();
			int longestLineWidth = (int)Math.ceil(this.getLayout().getLineWidth(longestLineNo));
			int width = this.getPaddingLeft() + longestLineWidth + this.getPaddingRight();
			// Only ever narrows: when the fitted width is not smaller than the current width,
			// nothing changes and the controller is not called.
			if( width < this.getWidth() ) {
				this.setMaxWidth(width);

				float longestWidthValue = this.getLayout().getLineWidth(longestLineNo);
				float longestMax = this.getLayout().getLineMax(longestLineNo);

				int diffWidth = (int)(Math.ceil(longestWidthValue) - Math.ceil(longestMax));

				narrowerWithoutEnd = diffWidth > 0;

				if( !this.shifted ) {
					// The original end padding is saved only while unshifted, so each shift starts
					// from it instead of compounding. Example: padding 24 and a difference of 3
					// give 21, and unshifting restores 24.
					this.paddingEnd = this.getPaddingEnd();
				}

				if( this.shifted != narrowerWithoutEnd ) {
					this.shifted = narrowerWithoutEnd;

					int paddingEnd = this.shifted ? this.paddingEnd - diffWidth : this.paddingEnd;

					if( this.getPaddingEnd() != paddingEnd ) {
						this.setPaddingRelative(this.getPaddingStart(), this.getPaddingTop(), paddingEnd, this.getPaddingBottom());
					}
				}

				if( this.controller != null ) {
					// The controller must be a HintPopupBase, or this cast throws.
					HintPopupBase hint = (HintPopupBase)this.controller;
					ThreadUtils.postToMainThread(new ControllerCallback(hint, 1));
				}
			}
		}
	}

	public void setController( Controller controller )
	{
		this.controller = controller;
	}

	private int getLongestLine()
	{
		Layout layout = this.getLayout();
		int lineCount = this.getLineCount();
		int maxLineNo = 0;

		int prevOffset = layout.getLineEnd(0);
		// the first line starts at offset 0, so its end is its length
		int maxLineLen = prevOffset;
		for( int i = 1; i < lineCount; i++ ) {
			int offset = layout.getLineEnd(i);
			int lineLen = offset - prevOffset;
			if( lineLen > maxLineLen ) {
				maxLineLen = lineLen;
				maxLineNo = i;
			}
			prevOffset = offset;
		}
		return maxLineNo;
	}
}
