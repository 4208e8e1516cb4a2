/*
 * A Provider that, on each get call, returns a new ProviderTriple built from the three stored
 * providers, each first passed through LazyProvider4.asDoubleCheck.
 */
package unnamed;

public final class ThreeProviderFactory implements Provider {
  public final Provider firstProvider;
  public final Provider secondProvider;
  public final Provider thirdProvider;

  public ThreeProviderFactory(
      Provider firstProvider,
      Provider secondProvider,
      Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override public final Object get() {
    return new ProviderTriple(
        LazyProvider4.asDoubleCheck(firstProvider),
        LazyProvider4.asDoubleCheck(secondProvider),
        LazyProvider4.asDoubleCheck(thirdProvider));
  }
}
