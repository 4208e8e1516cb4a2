/*
 * A zero-argument function whose shared INSTANCE returns Defaults.value, read at each call rather
 * than at creation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultProvider extends LambdaBase implements Function0 {
  public static final DefaultProvider INSTANCE = new DefaultProvider(0);

  public DefaultProvider(int arity) {
    super(arity);
  }

  @Override public final Object invoke() {
    return Defaults.value;
  }
}
