package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Only cache is kept: one static map, created empty when the class loads.
 */
public final class PlayCoreConfig {
    public static final HashMap cache;

    // The sets and the version string are built but not kept.
    static {
        new HashSet<>(Arrays.asList(new String[] {"app_update", "review"}));
        new HashSet<>(Arrays.asList(new String[] {"native", "unity"}));
        cache = new HashMap<>();
        ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ")
                .concat("PlayCoreVersion");
    }
}
