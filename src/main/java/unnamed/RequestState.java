/*
 * Holder for the state of one request: a value channel, an optional key, a scope, the request
 * spec, a LocationHolder cache and a dispatcher. It also keeps a results value. Apart from
 * results, every field is final and set only in the constructor.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RequestState {

  @NotNull public final ValueChannel<Object> channel;
  public final Object key;
  @NotNull public final RequestScope scope;
  @NotNull public final RequestSpec request;
  @NotNull public final LocationHolder cache;
  /**
   * Not final, so it can be reassigned after construction. It is typed Object even though the
   * constructor requires a List.
   */
  @NotNull public Object results;
  @NotNull public final StateDispatcher dispatcher;

  public RequestState(
      @NotNull ValueChannel channel,
      Object key,
      @NotNull RequestScope scope,
      @NotNull RequestSpec request,
      @NotNull LocationHolder cache,
      @NotNull List results,
      @NotNull StateDispatcher dispatcher) {
    this.channel = channel;
    this.key = key;
    this.scope = scope;
    this.request = request;
    this.cache = cache;
    this.results = results;
    this.dispatcher = dispatcher;
  }
}
