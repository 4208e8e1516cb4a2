/*
 * Connects an OkHttp asynchronous Call to a suspended coroutine. A response or a failure resumes
 * the continuation. invoke takes a Throwable, cancels the call and returns Unit.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public final class CallCallback implements Callback, Function1 {

    @NotNull
    public final Call call;

    @NotNull
    public final kotlinx.coroutines.CancellableContinuation continuation;

    public CallCallback(@NotNull Call call, @NotNull kotlinx.coroutines.CancellableContinuation continuation) {
        this.call = call;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        // Any exception thrown by cancel is swallowed, so invoke always returns Unit.
        try {
            this.call.cancel();
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onFailure(@NotNull Call call, @NotNull IOException iOException) {
        // A failure on a call that was cancelled is not reported, so a cancellation does not
        // become an IOException result.
        if (!call.isCanceled()) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            Object failure = kotlin.ResultKt.createFailure(iOException);
            this.continuation.resumeWith(failure);
        }
    }

    @Override
    public final void onResponse(@NotNull Call call, @NotNull Response response) {
        kotlin.Result.Companion companion = kotlin.Result.Companion;
        // A successful result is the value itself, so the Response is passed straight to
        // resumeWith.
        this.continuation.resumeWith(response);
    }
}
