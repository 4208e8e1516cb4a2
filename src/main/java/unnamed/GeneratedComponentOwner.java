package unnamed;

/**
 * Implemented by everything that owns a hand-written component: the application, activities,
 * fragments, views and the holders that build those components lazily.
 */
public interface GeneratedComponentOwner<T> {
    T generatedComponent();
}
