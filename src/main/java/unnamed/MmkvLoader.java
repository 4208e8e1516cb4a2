package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Initializes MMKV storage once per process, before the first preference file opens.
 */
public final class MmkvLoader {
    private static volatile boolean initialized;

    private MmkvLoader() {
    }

    public static void initialize(Context context) {
        if (initialized) {
            return;
        }
        synchronized (MmkvLoader.class) {
            if (!initialized) {
                MMKV.initialize(context.getApplicationContext());
                initialized = true;
            }
        }
    }
}
