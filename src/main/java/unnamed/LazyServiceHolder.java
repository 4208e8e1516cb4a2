package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LazyServiceHolder {
  /**
   * Built once, on the first getService call; SYNCHRONIZED mode makes concurrent callers share
   * that one instance.
   */
  @NotNull public static final Object lazyHolder = LazyFactory.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceFactory.INSTANCE);

  @NotNull
  public static ResourceProvider getService() {
    return (ResourceProvider)((Lazy2)lazyHolder).getValue();
  }
}
