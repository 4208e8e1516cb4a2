package unnamed;

import androidx.work.Logger;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class DispatchTask2 implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind picks the branch in run. first, second and third must match that branch's casts, or run
     * throws ClassCastException.
     */
    public DispatchTask2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                SQLiteDatabase database = (SQLiteDatabase) ((SyncExecutor) first).databaseHolder.getDatabase();
                // Without a database the row is dropped and nothing is reported.
                if (database != null)
                    database.insert(
                            "activities", null, SyncExecutor.toContentValues((AuthorizedDomainsConfig) second, (NewsItem2) third));
                break;
            case 1:
                TaskProcessor processor = (TaskProcessor) first;
                // Success defaults to true, so an interrupted or failed future still reports
                // success.
                boolean success = true;
                ResultFuture result = (ResultFuture) second;
                TaskWrapper task = (TaskWrapper) third;

                try {
                    success = (Boolean) result.get();
                } catch (InterruptedException |
                        ExecutionException e) {
                    // keeps the default when the result is not available
                }

                synchronized (processor.lock) {
                    TaskKey k = KeyUtil.keyOf(task.spec);
                    String bkey = k.key;
                    // Removes the entry only if it still maps to this task, so a newer task under
                    // the same key stays.
                    if (processor.getTask(bkey) == task) {
                        processor.removeTask(bkey);
                    }

                    Logger.get();
                    // Listeners are called while processor.lock is held, in list order, each with
                    // the same key and outcome.
                    Iterator<CompletionListener> tasksIter = ((ArrayList<CompletionListener>) processor.listeners).iterator();
                    while (tasksIter.hasNext())
                        tasksIter.next().onComplete(k, success);
                }
                break;
            // Every kind other than 0 and 1 takes this branch.
            default: {
                @SuppressWarnings("unchecked")
                List<View> viewList = (List<View>) third;
                com.applovin.impl.v3.b((com.applovin.impl.v3) this.first, (View) second, viewList);
            }
        }
    }
}
