package com.opera.android;

/**
 * The activity that a {@link unnamed.WeakRefHolder} holds pages of.
 */
public final class ActivityHost {
}
