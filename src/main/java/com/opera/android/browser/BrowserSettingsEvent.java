package com.opera.android.browser;

/** Posted when a browser setting changed. */
public final class BrowserSettingsEvent {
}
