package unnamed;

/**
 * The generic supertype of {@link TypedObjectBase}, the first commit's other {@code ObjectHolder} (the built one is
 * final and not generic); its callers call no member of it.
 */
public abstract class TypedHolder<T> {
}
