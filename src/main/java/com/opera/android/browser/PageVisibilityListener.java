package com.opera.android.browser;

/**
 * A page (usually a fragment) that is told when its host shows or hides it, for hosts that keep
 * several pages alive at once, such as pagers. handlesPageVisibility says whether the page wants
 * these calls at all.
 */
public interface PageVisibilityListener {
    boolean handlesPageVisibility();

    void onPageShown();

    void onPageHidden();
}
