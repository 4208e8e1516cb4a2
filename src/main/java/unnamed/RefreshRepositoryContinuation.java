/*
 * Continuation state for the suspending refreshRepository call. It stores the resume result, the
 * state label and three saved locals, and on resume calls refreshRepository again with itself so
 * execution continues from the saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.opera.android.apexfootball.oscore.data.RecentMatchesRepositoryImpl", f = "RecentMatchesRepositoryImpl.kt", l = {56, 57, 61, 62}, m = "refreshRepository")
public final class RefreshRepositoryContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final FeedRepository repository;
    public Object first;
    public Object second;
    public Object third;

    public RefreshRepositoryContinuation(FeedRepository repositoryV, ContinuationBase continuation2) {
        super(continuation2);
        this.repository = repositoryV;
    }
    @Override
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Setting the sign bit marks the label, so refreshRepository can tell it is being resumed
        // with this continuation rather than called anew.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshRepository(0L, 0L, this);
    }
}
