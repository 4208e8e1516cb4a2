/*
 * Store contract with revision and version numbers, a change stream, and two suspending operations
 * whose Object result is either the value or a suspension marker.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface VersionedStore {

    Integer getRevision();

    Integer getVersion();

    @NotNull
    ChangeStream getChanges();

    Object transformSuspend(@NotNull Function1 transform, @NotNull ContinuationImpl continuation);

    Object runTransaction(@NotNull Function2 transactionBlock, @NotNull ContinuationImpl continuation);
}
