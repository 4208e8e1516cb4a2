package com.opera.android.utilities;

import android.os.AsyncTask;

/**
 * Work done off the main thread whose result is handed back on the main thread; AsyncTaskExecutor
 * runs it on the executor the caller names.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
