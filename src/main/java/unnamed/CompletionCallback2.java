/*
 * Completion handler that passes a job's outcome on to the future held by a TaggedCompleter. A
 * null throwable means success, and the future is completed with job.getCompleted(). A
 * CancellationException cancels the future, and any other throwable completes it exceptionally.
 * Each branch sets completed first, and clears tag, completer and result only if the future
 * accepted the outcome.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionCallback2 extends LambdaBase implements Function1 {
    public final TaggedCompleter<Object> deferred;
    public final DeferredResult job;

    public CompletionCallback2(TaggedCompleter deferred, DeferredResult job) {
        super(1);
        this.deferred = (TaggedCompleter<Object>) deferred;
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        CompleterSource<Object> completer;
        TaggedCompleter<Object> taggedCompleter;
        Throwable throwable = (Throwable) obj;
        if (throwable == null) {
            // getCompleted is read only on the success path, where the job has finished without a
            // throwable.
            Object value = this.job.getCompleted();
            taggedCompleter = this.deferred;
            taggedCompleter.completed = true;
            completer = taggedCompleter.completer;
            // complete returns false if the future was already finished, for example after being
            // cancelled; in that case the completer's fields are left as they are.
            if (completer != null && completer.future.complete(value)) {
                taggedCompleter.tag = null;
                taggedCompleter.completer = null;
                taggedCompleter.result = null;
            }
        } else if (throwable instanceof CancellationException) {
            taggedCompleter = this.deferred;
            taggedCompleter.completed = true;
            completer = taggedCompleter.completer;
            // cancel(true) asks for interruption; a false result again leaves the fields
            // untouched.
            if (completer != null && completer.future.cancel(true)) {
                taggedCompleter.tag = null;
                taggedCompleter.completer = null;
                taggedCompleter.result = null;
            }
        } else {
            taggedCompleter = this.deferred;
            taggedCompleter.completed = true;
            completer = taggedCompleter.completer;
            if (completer != null && completer.future.completeExceptionally(throwable)) {
                taggedCompleter.tag = null;
                taggedCompleter.completer = null;
                taggedCompleter.result = null;
            }
        }
        // Function1 requires a return value, so Unit is returned in every branch.
        return Unit.INSTANCE;
    }
}
