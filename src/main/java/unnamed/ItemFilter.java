/*
 * Predicate that decides whether a given OperationException is accepted.
 */
package unnamed;

public interface ItemFilter {
    boolean accepts(OperationException operationException);
}
