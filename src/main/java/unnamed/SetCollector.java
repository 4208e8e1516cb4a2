package unnamed;

import androidx.annotation.NonNull;

import java.util.LinkedHashSet;

/** Receives a set of collected items together with the sink they belong to. */
public interface SetCollector {

    /**
     * The set keeps insertion order, so items are seen in the order first collected.
     */
    void collect(@NonNull LinkedHashSet set, @NonNull CollectorSink sink);
}
