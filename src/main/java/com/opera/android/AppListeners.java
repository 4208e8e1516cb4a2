package com.opera.android;

/**
 * The app-wide listener registry that App keeps in App.listeners.
 */
public final class AppListeners {
}
