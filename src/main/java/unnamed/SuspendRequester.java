/*
 * Declares one suspend-style call that takes a string, a one-argument function and a continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SuspendRequester {

	Object requestSuspend(@NotNull String outcome, @NotNull Function1 block, @NotNull ContinuationImpl completion);
}
