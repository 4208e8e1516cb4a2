package unnamed;

/** Tells whether a value can be saved (ValueRegistry's accept): a Boolean. */
public interface Predicate2 {
    Object invoke(Object value);
}
