/*
 * Holds a lookup snapshot: a map from config to language info, two config sets and an optional
 * current key. The constructor wraps each collection in a view that rejects writes, so the
 * snapshot cannot be changed through this object.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.DesugarCollections;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class LookupState {

    @NonNull
    public final Map<AuthorizedDomainsConfig, LanguageInfo> lookupMap;

    @NonNull
    public final Set<AuthorizedDomainsConfig> pendingSet;

    @NonNull
    public final Set<AuthorizedDomainsConfig> activeSet;

    @Nullable
    public final AuthorizedDomainsConfig currentKey;

    /**
     * The map and active set must be linked types, so their insertion order is kept; pendingSet
     * may be any Set.
     */
    public LookupState(
            @NonNull LinkedHashMap<AuthorizedDomainsConfig, LanguageInfo> lookupMap,
            @NonNull Set<AuthorizedDomainsConfig> pendingSet,
            @NonNull LinkedHashSet<AuthorizedDomainsConfig> activeSet,
            @Nullable AuthorizedDomainsConfig currentKey
    ) {
        this.lookupMap = DesugarCollections.unmodifiableMap(lookupMap);
        this.pendingSet = DesugarCollections.unmodifiableSet(pendingSet);
        this.activeSet = DesugarCollections.unmodifiableSet(activeSet);
        this.currentKey = currentKey;
    }

}
