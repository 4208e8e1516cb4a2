package com.opera.android;

/**
 * Posted on the event bus when the UI mode changes.
 */
public final class ModeEvent {
}
