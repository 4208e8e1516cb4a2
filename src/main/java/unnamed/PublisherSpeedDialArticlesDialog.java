package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The dialog's suspending request (Kotlin's `request-IoAF18A`), as RequestContinuation2 resumes it: the answer, or
 * COROUTINE_SUSPENDED while it waits.
 */
public interface PublisherSpeedDialArticlesDialog {
    Object request(Continuation<Object> continuation);
}
