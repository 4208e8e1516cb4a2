/*
 * Coroutine continuation frame for Dispatcher.runAsyncScope, holding the label, the last result,
 * and the runner and scope kept across suspension. On resume it stores the result and re-enters
 * runAsyncScope with this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.usercentrics.sdk.v2.async.dispatcher.Dispatcher", f = "Dispatcher.kt", l = {55}, m = "runAsyncScope")
public final class DispatcherContinuation<R> extends ContinuationImpl {

  public final Dispatcher dispatcher;

  public Object result;

  public int label;

  public AsyncScopeRunner runner;
  public Dispatcher scope;

  public DispatcherContinuation(Dispatcher v, ContinuationImpl continuation) {
    super(continuation);
    this.dispatcher = v;
  }

  @Override
  public final Object invokeSuspend(@NotNull Object args) {
    result = args;
    // Setting the top bit marks this frame as resumed so runAsyncScope can continue from its saved
    // label.
    label = this.label | Integer.MIN_VALUE;
    return Dispatcher.runAsyncScope(dispatcher, null, null, this);
  }
}
