package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Remembers which page each saved web archive (offline page) was saved from, as read from the
 * archive files; lookups run on its own background thread.
 */
public final class ArchiveIndex {
    @Nullable
    private static ArchiveIndex instance;

    @NonNull
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Archive path to the address of the page saved in it. */
    @NonNull
    public final ConcurrentHashMap<String, String> onlineUrls = new ConcurrentHashMap<>();

    private ArchiveIndex() {
    }

    @NonNull
    public static synchronized ArchiveIndex getInstance() {
        if (instance == null) instance = new ArchiveIndex();
        return instance;
    }
}
