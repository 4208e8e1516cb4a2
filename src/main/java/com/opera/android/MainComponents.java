package com.opera.android;

/**
 * The main activity's parts, as far as their users name them: the count listener that the session
 * listener hands to the unread count request.
 */
public class MainComponents {

    /** The intent task of the main activity that hears the unread counts (see NotificationCountCallback). */
    public static class CountListener extends BrowserController.IntentTask {
    }
}
