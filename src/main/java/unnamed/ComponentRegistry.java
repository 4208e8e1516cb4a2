/*
 * Holds five ordered lists of pipeline components: interceptors, mappers paired with a class,
 * fetchers paired with a class, decoder factories paired with a class, and keyer factories. The
 * constructor keeps the caller's lists by reference through unchecked casts, so later changes to
 * those lists show through the registry. The nested Builder starts from an existing registry's
 * five lists and keeps them as raw ArrayList fields. It has append methods only for decoders and
 * mappers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ComponentRegistry {
    /**
     * Interceptors in the order the caller supplied them.
     */
    @NotNull
    public final List<SuspendAction> interceptors;

    @NotNull
    public final List<Pair<coil.map.Mapper<?, ?>, Class<?>>> mappers;

    @NotNull
    public final List<Pair<Fetcher<?>, Class<?>>> fetchers;

    @NotNull
    public final List<Pair<SuspendFetcher.Factory<?>, Class<?>>> decoders;

    @NotNull
    public final List<Keyer.Factory> keyers;

    /**
     * The casts only narrow the declared element types. Nothing checks elements at runtime, so a
     * wrongly typed entry fails only where it is later read as the narrower type.
     */
    public ComponentRegistry(@NotNull final List<? extends SuspendAction> interceptors, @NotNull final List<? extends Pair<? extends coil.map.Mapper<?, ?>, ? extends Class<?>>> mappers, @NotNull final List<? extends Pair<? extends Fetcher<?>, ? extends Class<?>>> fetchers, @NotNull final List<? extends Pair<? extends SuspendFetcher.Factory<?>, ? extends Class<?>>> decoders, @NotNull final List<? extends Keyer.Factory> keyers) {
        this.interceptors = (List<SuspendAction>) interceptors;
        this.mappers = (List<Pair<coil.map.Mapper<?, ?>, Class<?>>>) (List) mappers;
        this.fetchers = (List<Pair<Fetcher<?>, Class<?>>>) (List) fetchers;
        this.decoders = (List<Pair<SuspendFetcher.Factory<?>, Class<?>>>) (List) decoders;
        this.keyers = (List<Keyer.Factory>) keyers;
    }

    /**
     * Creates a registry with all component lists empty.
     */
    public ComponentRegistry() {
        // An empty list is used for all five lists.
        this(java.util.Collections.emptyList(), java.util.Collections.emptyList(), java.util.Collections.emptyList(), java.util.Collections.emptyList(), java.util.Collections.emptyList());
    }

    /**
     * Mutable copy of a {@link ComponentRegistry}'s component lists.
     */
    public static final class Builder {
        @NotNull
        public final ArrayList interceptors;

        @NotNull
        public final ArrayList mappers;

        @NotNull
        public final ArrayList fetchers;

        @NotNull
        public final ArrayList decoders;

        @NotNull
        public final ArrayList keyers;

        /**
         * Each of the source registry's five lists is passed in turn to CollectionsKt.h0, and the
         * result is kept in the field of the same name.
         */
        public Builder(@NotNull final ComponentRegistry componentRegistry) {
            interceptors = CollectionsKt.h0((Collection) componentRegistry.interceptors);
            mappers = CollectionsKt.h0((Collection) componentRegistry.mappers);
            fetchers = CollectionsKt.h0((Collection) componentRegistry.fetchers);
            decoders = CollectionsKt.h0((Collection) componentRegistry.decoders);
            keyers = CollectionsKt.h0((Collection) componentRegistry.keyers);
        }

        @NotNull
        public final void addDecoder(@NotNull final SuspendFetcher.Factory factory, @NotNull final Class type) {
            // Each call appends a pair of factory and class, so earlier entries keep their
            // positions, and adding the same factory and class twice gives two entries.
            decoders.add(new Pair<>(factory, type));
        }

        @NotNull
        public final void addMapper(@NotNull final coil.map.Mapper mapper, @NotNull final Class type) {
            // Same appending rule as addDecoder, applied to the mapper list.
            mappers.add(new Pair<>(mapper, type));
        }
    }
}
