package com.opera.android.browser;

/**
 * Posted on the event bus when a browser tab is opened.
 */
public final class TabOpenedEvent {
}
