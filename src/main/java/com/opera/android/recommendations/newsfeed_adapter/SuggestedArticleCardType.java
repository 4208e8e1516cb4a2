package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.RequestCodes2;

/** View types of the cards that suggest a topic or a medium together with an article. */
public final class SuggestedArticleCardType {
    public static final int TOPIC_WITH_NORMAL_ARTICLE = RequestCodes2.nextRequestCode(null);
    public static final int MEDIA_WITH_NORMAL_ARTICLE = RequestCodes2.nextRequestCode(null);

    private SuggestedArticleCardType() {
    }
}
