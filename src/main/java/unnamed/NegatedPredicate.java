/*
 * Wraps a Predicate4 and, for every input, returns the opposite of its test result.
 */
package unnamed;

public final class NegatedPredicate implements Predicate4 {
  public final Predicate4 predicate;

  public NegatedPredicate(Predicate4 predicate) {
    this.predicate = predicate;
  }

  @Override
  public final boolean test(Object input) {
    return !predicate.test(input);
  }
}
