package unnamed;

/** A test on one value; the same contract as Predicate5, under the name the ad filters use. */
public interface Predicate4<T> extends Predicate5<T> {
}
