package unnamed;

public final class ThreeProviderFactory implements ObjectProvider {
  public final ObjectProvider firstProvider;
  public final ObjectProvider secondProvider;
  public final ObjectProvider thirdProvider;

  public ThreeProviderFactory(
      ObjectProvider firstProvider,
      ObjectProvider secondProvider,
      ObjectProvider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * Each call builds a new ProviderTriple from freshly wrapped providers, kept in first, second,
   * third order.
   */
  @Override public final Object get() {
    return new ProviderTriple(
        LazyProvider4.asDoubleCheck(firstProvider),
        LazyProvider4.asDoubleCheck(secondProvider),
        LazyProvider4.asDoubleCheck(thirdProvider));
  }
}
