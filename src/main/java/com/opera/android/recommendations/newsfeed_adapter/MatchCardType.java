package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.RequestCodes2;

/** View types of the match cards of the feed. */
public final class MatchCardType {
    public static final int SINGLE_MATCH = RequestCodes2.nextRequestCode(null);
    public static final int CRICKET_MATCH = RequestCodes2.nextRequestCode(null);

    private MatchCardType() {
    }
}
