package com.opera.android;

/**
 * The app's launcher entry that push badge support is set up for (PushOemManager.initialize).
 */
public interface LaunchHost {
}
