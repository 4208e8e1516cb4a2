/*
 * Declares a slide-in popup with a static forbidden flag; construction is passed straight to
 * SlideInPopup.
 */
package com.opera.android.news.social;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.SlideInPopup;

public class AuthenticationForbiddenPopup extends SlideInPopup {

    public static boolean forbidden;

    public AuthenticationForbiddenPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
