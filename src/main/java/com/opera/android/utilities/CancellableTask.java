package com.opera.android.utilities;

import android.os.AsyncTask;

/**
 * A background task whose result is handed on only if it was not cancelled meanwhile
 * (a newer task for the same thing cancels the older one).
 */
public abstract class CancellableTask<P, R> extends AsyncTask<P, Void, R> {

    /** Runs on the main thread with the result of a task that was not cancelled. */
    protected abstract void deliver(R result);

    @Override
    protected final void onPostExecute(R result) {
        if (!isCancelled()) {
            deliver(result);
        }
    }
}
