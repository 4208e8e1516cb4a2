package unnamed;

import android.os.AsyncTask;

/**
 * AsyncTask that, when done, clears the queue's current task and runs the next one.
 */
abstract public class ResultTask extends AsyncTask {

    public interface TaskCallback {}

    public SerialTaskQueue dialog;
    public final TaskCallback listener;
    public ResultTask(TaskCallback listener) {
        this.listener = listener;
    }

    /**
     * current is cleared before runNext so that the queue can start the next task. With no queue
     * attached, the result is dropped.
     */
    public void deliverResult(String data) {
        if (dialog != null) {
            dialog.current = null;
            dialog.runNext();
        }
    }

    @Override
    public void onPostExecute(Object data) {
        // data must be a String or null, otherwise the cast throws.
        deliverResult((String)data);
    }
}
