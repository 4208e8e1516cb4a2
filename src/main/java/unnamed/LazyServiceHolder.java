/*
 * Keeps one ResourceProvider made by ServiceFactory on the first getService call; SYNCHRONIZED
 * mode makes concurrent first calls create it only once.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LazyServiceHolder {
  @NotNull public static final Object lazyHolder = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, ServiceFactory.INSTANCE);

  @NotNull
  public static ResourceProvider getService() {
    return (ResourceProvider)((kotlin.Lazy) lazyHolder).getValue();
  }
}
