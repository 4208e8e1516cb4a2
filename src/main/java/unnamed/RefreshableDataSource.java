/*
 * Source of T values exposed as a Flow. refresh is the JVM form of a suspending call that takes a
 * suspending function from T to a new T.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public interface RefreshableDataSource<T> {
    
    @NotNull
    Flow<T> getData();
    
    Object refresh(@NotNull Function2<? super T, ? super Continuation<? super T>, ? extends Object> function2,
                   @NotNull Continuation<? super T> continuation);
}
