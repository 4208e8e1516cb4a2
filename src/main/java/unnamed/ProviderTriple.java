package unnamed;

import dagger.Lazy;

/** Three lazily made values, kept in the order its one maker (ThreeProviderFactory) gives them. */
public final class ProviderTriple {
    public final Lazy<?> first;
    public final Lazy<?> second;
    public final Lazy<?> third;

    public ProviderTriple(Lazy<?> first, Lazy<?> second, Lazy<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
