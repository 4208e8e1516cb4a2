package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

/**
 * Work run on the background executor when the social host changes. Kind 0: the clips viewed on the host left behind
 * (data, the ids ClipHistory held when the switch was seen) leave the watch history; clips viewed since stay.
 */
public final class HostSwitchTask implements Runnable {
    public final int kind;
    @NonNull
    public final Object target;
    @NonNull
    public final Object data;

    public HostSwitchTask(int kind, @NonNull Object target, @NonNull Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        switch (kind) {
            case 0: {
                ClipHistory history = (ClipHistory) target;
                DiskLruCache cache = (DiskLruCache) history.diskCache.get();
                List<String> ids = (List<String>) history.idList.get();
                for (String id : (List<String>) data) {
                    try {
                        if (cache != null) {
                            cache.remove(id);
                        }
                    } catch (IOException ignored) {
                        // The entry stays on disk; it is still dropped from the list below.
                    }
                    ids.remove(id);
                }
                history.idList.store();
                break;
            }
            default:
                break;
        }
    }
}
