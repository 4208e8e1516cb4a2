package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.RequestCodes2;

/** View types of the clip cards of the start page: the plain card, the huge card and its variant with the info bar below. */
public final class ClipCardType {
    public static final int START_PAGE = RequestCodes2.nextRequestCode(null);
    public static final int HUGE_START_PAGE = RequestCodes2.nextRequestCode(null);
    public static final int HUGE_LITE_BOTTOM_START_PAGE = RequestCodes2.nextRequestCode(null);

    private ClipCardType() {
    }
}
