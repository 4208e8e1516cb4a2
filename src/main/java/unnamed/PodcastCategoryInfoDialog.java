package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The dialog's suspending request (Kotlin's `request-IoAF18A`), as RequestIoContinuation resumes it: the answer, or
 * COROUTINE_SUSPENDED while it waits.
 */
public interface PodcastCategoryInfoDialog {
    Object request(Continuation<Object> continuation);
}
