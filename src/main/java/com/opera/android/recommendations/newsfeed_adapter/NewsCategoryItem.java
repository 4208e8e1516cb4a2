package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.RequestCodes2;

/** View types of the news category rows of the publishers bar: the top page and the hot football teams. */
public final class NewsCategoryItem {
    public static final int TOP_PAGE_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int HOT_FOOTBALL_TEAM_TYPE = RequestCodes2.nextRequestCode(null);

    private NewsCategoryItem() {
    }
}
