/*
 * Runnable that, when run, posts an ActivityConfig built from the target IntentTask's activity and
 * outer fields through EventDispatcher2.
 */
package com.opera.android;

import android.content.Intent;

import unnamed.ActivityConfig;

public final class TaskRunnable implements Runnable {
    public final BrowserController.IntentTask target;

    public TaskRunnable(BrowserController.IntentTask outerObj, Intent intent) {
        this.target = outerObj;
    }

    @Override
    public final void run() {
        BrowserController.IntentTask info = this.target;
        // The fields are read when run executes, not when the runnable is created.
        ActivityConfig event = new ActivityConfig(info.activity, info.outer);
        EventDispatcher2.post(event);
    }
}
