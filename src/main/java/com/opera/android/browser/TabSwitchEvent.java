package com.opera.android.browser;

/** Bus event: the current tab switched (BaseEventRouter subscribes to it by class). */
public final class TabSwitchEvent {
}
