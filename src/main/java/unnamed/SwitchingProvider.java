/*
 * Dependency provider whose get() result is chosen by kind. Kind 0 returns the callback StateFlow
 * of a ServiceDependencies source, checked non-null by Dagger's Preconditions. Any other kind
 * builds a new MissionCommentPoster on every call from the repository the source provider returns.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;

import dagger.internal.Preconditions;

public final class SwitchingProvider implements ValueProvider {
  public final int kind;
  public final Object source;

  public SwitchingProvider(Object o, int i) {
    this.kind = i;
    this.source = o;
  }

  @Override
  public final Object get() {
    int i = this.kind;
    Object obj = this.source;
    switch (i) {
      case 0:
        StateFlow flow =
            ((ServiceDependencies) obj).callback;
        Preconditions.checkNotNull(flow);
        return flow;

      default:
        MissionRepository repository = (MissionRepository) ((ValueProvider) obj).get();
        MissionCommentPoster poster = new MissionCommentPoster(repository);
        return poster;
    }
  }
}
