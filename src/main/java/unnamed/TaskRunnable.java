package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

import okhttp3.Response;

/**
 * A {@link Runnable} whose work is selected by {@code mType}.
 */
public final class TaskRunnable implements Runnable {
    public final int mType;
    public final Object mTarget;
    public final Object mArgument;

    public TaskRunnable(int type, Object target, Object argument) {
        mType = type;
        mTarget = target;
        mArgument = argument;
    }

    @Override
    public void run() {
        // Type 0 stores call()'s result or its Exception in the completion source; an Error
        // still propagates. Type 1 dispatches the response with a null second argument. Any other
        // type hands the argument to a consumer.
        switch (mType) {
            case 0: {
                TaskCompletionSource completionSource = (TaskCompletionSource) mArgument;
                Callable resultProvider = (Callable) mTarget;
                try {
                    completionSource.setResult(resultProvider.call());
                }
                catch (Exception ex) {
                    completionSource.setException(ex);
                }
                return;
            }
            case 1:
                ((ResponseDispatcher) mTarget).dispatch((Response) mArgument, null);
                return;
            default:
                ((ValueConsumer) mTarget).accept(mArgument);
        }
    }
}
