/*
 * A StylingImageView subclass adding nothing beyond its layout constructor.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

public class VoteView extends StylingImageView {
	public VoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
