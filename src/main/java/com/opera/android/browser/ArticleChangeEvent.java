package com.opera.android.browser;

import unnamed.WrapperBase;

/**
 * Posted on the event bus when the article shown in a browser tab changed.
 */
public final class ArticleChangeEvent extends WrapperBase {
    public ArticleChangeEvent(Object tab) {
        super(tab);
    }
}
