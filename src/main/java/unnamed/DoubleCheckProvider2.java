/*
 * Caches the first value from the wrapped provider using double-checked locking, so later calls
 * return it without taking the lock. A null result is rejected before it is cached.
 */
package unnamed;

public final class DoubleCheckProvider2 implements ValueProvider<Object> {
  /**
   * volatile lets the unlocked first check see a fully published value.
   */
  public volatile Object instance;
  public final ValueProvider provider;

  public DoubleCheckProvider2(ValueProvider provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    if (instance == null) {
      synchronized (this) {
        if (instance == null) {
          Object result = provider.get();
          GeneralUtils.checkNotNullWithMessage(result, "Argument must not be null");
          instance = result;
        }
      }
    }
    return instance;
  }
}
