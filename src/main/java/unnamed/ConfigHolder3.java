/*
 * Holds a FileStore together with two nullable token strings that start as null. It also exposes
 * one AqsFileFilter and one MultiSortComparator shared by all instances.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ConfigHolder3 {
    public static final AqsFileFilter FILE_FILTER = new AqsFileFilter();
    public static final MultiSortComparator SORT_COMPARATOR = new MultiSortComparator(0);
    public final FileStore storage;
    @Nullable
    public String token;

    @Nullable
    public String pendingToken;

    public ConfigHolder3(FileStore fileStore) {
        this.token = null;
        this.pendingToken = null;
        this.storage = fileStore;
    }
}
