package com.opera.android;

/**
 * Decides whether an operating activity may put a popup on screen now; the activities manager
 * shows popups only while one is set and agrees.
 */
public interface PermissionChecker {
    /** Whether a popup may be shown; withFeedback asks for a visible answer when it may not. */
    boolean check(boolean withFeedback);
}
