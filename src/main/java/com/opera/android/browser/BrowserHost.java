package com.opera.android.browser;

/**
 * The browser that a pending operation runs in.
 */
public final class BrowserHost {
}
