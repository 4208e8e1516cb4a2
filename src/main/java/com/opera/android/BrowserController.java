package com.opera.android;

import android.app.Activity;

/**
 * The browser's main controller, as far as its users name it: the intent task that TaskRunnable runs.
 */
public class BrowserController {

    /**
     * An intent task: the activity it runs in (outer) and whether that activity is on (activity), as TaskRunnable
     * posts them in an ActivityConfig.
     */
    public static class IntentTask {
        public boolean activity;
        public Activity outer;
    }
}
