package unnamed;

/**
 * A {@link ValueProvider} under the name its implementers give it (RequestPrioritySupplier, the
 * priority that HttpClient.Request.priorityOverride hands to PriorityComparator).
 */
public interface Supplier<T> extends ValueProvider<T> {
}
