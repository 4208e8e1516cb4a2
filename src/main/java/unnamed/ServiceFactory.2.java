package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Stateless factory for the lazy holder; each invoke creates a new AndroidResourceProvider.
 */
public final class ServiceFactory extends LambdaBase implements Function0 {
  public static final ServiceFactory INSTANCE = new ServiceFactory(0);

  @Override
  public final Object invoke() {
    return new AndroidResourceProvider();
  }

  public ServiceFactory(int arity) {
    super(arity);
  }
}
