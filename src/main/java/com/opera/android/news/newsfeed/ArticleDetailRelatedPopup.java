/*
 * A slide-in popup that adds nothing to SlideInPopup beyond its inflation constructor.
 */
package com.opera.android.news.newsfeed;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SlideInPopup;

public class ArticleDetailRelatedPopup extends SlideInPopup {

    public ArticleDetailRelatedPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
