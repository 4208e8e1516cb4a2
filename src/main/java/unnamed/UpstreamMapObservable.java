/*
 * Observable stage that wraps each downstream observer in a ForwardingObserver built with the
 * given scheduler and the STANDARD policy, then subscribes that wrapper to the upstream source.
 * Element types pass through unchanged.
 */
package unnamed;

public final class UpstreamMapObservable<T> extends UpstreamObservable<T, T> {

  public final ObjectConverter scheduler;
  public final Policies.Policy policy;

  public UpstreamMapObservable(OnErrorResumeObservable source, ObjectConverter scheduler) {
    super(source);
    this.scheduler = scheduler;
    // The policy is always STANDARD; the constructor offers no way to choose another.
    this.policy = Policies.STANDARD;
  }

  @Override
  public final void subscribeActual(StreamObserver<? super T> observer) {
    ForwardingObserver<T> subscriber =
        new ForwardingObserver<>(observer, scheduler, policy);
    source.subscribe(subscriber);
  }
}
