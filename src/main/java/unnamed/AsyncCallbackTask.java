/*
 * An abstract background task that yields a String; when it completes, it clears any attached
 * result handler's pending field and then calls that handler's handle method.
 */
package unnamed;

import android.os.AsyncTask;

public abstract class AsyncCallbackTask extends AsyncTask<Object, Void, String> {
    public final Callback2 callback;
    public ResultHandler resultHandler;

    public interface Callback2 {
    }

    public AsyncCallbackTask(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onPostExecute(String result) {
        if (this.resultHandler != null) {
            // Clearing pending before calling handle means the handler always sees it as null
            // while handling.
            this.resultHandler.pending = null;
            this.resultHandler.handle();
        }
    }
}
