// Stand-in for the Opera Ads SDK (not served): the view a native ad's media is drawn in.
package com.opera.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;

public class MediaView extends FrameLayout {
    private final ImageView imageView;
    /** The listener of each ad shown in this view (by ad), told when the reader taps the ad's media. */
    public final HashMap<Object, Object> adListeners = new HashMap<>();

    public MediaView(Context context) {
        this(context, null);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
