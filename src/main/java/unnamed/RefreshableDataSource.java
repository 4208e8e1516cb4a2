package unnamed;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface RefreshableDataSource<T> {
    
    @NotNull
    Flow<T> getData();
    
    /**
     * refresh takes the callback first and the continuation last; getData gives the values as a
     * Flow.
     */
    Object refresh(@NotNull Function2<? super T, ? super Continuation2<? super T>, ? extends Object> function2,
                   @NotNull Continuation2<? super T> continuation);
}
