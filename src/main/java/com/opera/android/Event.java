package com.opera.android;

/**
 * An event, as an {@link unnamed.EventListener3} hears it.
 */
public final class Event {
}
