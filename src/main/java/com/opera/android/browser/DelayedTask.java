package com.opera.android.browser;

import androidx.annotation.NonNull;

import unnamed.DispatchTask;

/** Work for a tab's web view that runs a moment later, unless the tab drops it first. */
public final class DelayedTask {
    @NonNull
    public final DispatchTask task;

    public DelayedTask(@NonNull DispatchTask task) {
        this.task = task;
    }
}
