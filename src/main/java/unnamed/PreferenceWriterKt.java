/*
 * Suspending write helper that hands the string to the requester with default write options. It
 * either passes the suspension marker up to the caller or completes with Unit, dropping any other
 * returned value.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class PreferenceWriterKt {

    public static final Object writeString(@NotNull SuspendRequester suspendRequester, @NotNull String value, @NotNull ContinuationImpl continuationImpl) {
        Object object = suspendRequester.requestSuspend(value, WriteOptions.DEFAULT, continuationImpl);
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }

        return Unit.INSTANCE;
    }
}
