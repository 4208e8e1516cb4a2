package unnamed;

public final class ThrottledCounter {

  public final CountSource dataSource;
  /**
   * Only the data source varies per instance; state and window always start from these values.
   */
  public final CounterState initialState = CounterState.DEFAULT;
  public final CountWindow window = new CountWindow(0, 1);

  public ThrottledCounter(CountSource dataSource) {
    this.dataSource = dataSource;
  }
}
