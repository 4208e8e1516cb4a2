/*
 * Runs PathUtils.a on an AsyncTask background thread and delivers its string array as the task
 * result.
 */
package unnamed;

import android.os.AsyncTask;

import org.chromium.base.PathUtils;

public final class PathsLoader extends AsyncTask<Void, Void, String[]> {
    @Override
    public final String[] doInBackground(Void... params) {
        return PathUtils.a();
    }
}
