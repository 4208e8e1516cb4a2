/*
 * Holds the inputs for handling a constraints command: the context, start id and policy holder
 * passed in, plus a constraints tracker built on the dispatcher's work-manager task executor.
 */
package unnamed;

import androidx.work.Logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Handles constraints commands.
 */
public final class ConstraintsCommandHandler {

    static {
        // The returned tag is discarded, so this block keeps nothing once it runs.
        Logger.tagWithPrefix("ConstraintsCmdHandler");
    }

    public final int mStartId;
    public final Context mContext;
    public final ConstraintsTracker mWorkConstraintsTracker;
    public final PolicyHolder mWorkSpec;

    public ConstraintsCommandHandler(@NonNull Context context, PolicyHolder workSpecId,
            int startId, @NonNull CommandDispatcher dispatcher) {
        mContext = context;
        mStartId = startId;
        mWorkSpec = workSpecId;

        TaskExecutor taskExecutor = dispatcher.workManager.getWorkTaskExecutor();
        mWorkConstraintsTracker = new ConstraintsTracker(taskExecutor);
    }
}
