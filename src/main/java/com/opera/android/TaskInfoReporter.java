/*
 * Writes two task lists into a given Map as strings, one element per line, under fixed keys.
 */
package com.opera.android;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import unnamed.Consumer2;

public final class TaskInfoReporter implements Consumer2 {
    public final ArrayList queuedTasks;
    public final ArrayList executingTasks;

    public TaskInfoReporter(ArrayList queuedTasks, ArrayList executingTasks) {
        this.queuedTasks = queuedTasks;
        this.executingTasks = executingTasks;
    }

    @Override
    public final void accept(Object o) {
        // The argument must be a Map. Each element is joined by its string form, and an empty list
        // gives an empty string.
        Map map = (Map) o;
        map.put("queued_task_cst_info", TextUtils.join("\n", queuedTasks));
        map.put("executing_task_cst_info", TextUtils.join("\n", executingTasks));
    }
}
