package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The process's decode options: whether a first draw was seen.
 */
public final class DecodeOptions {
    private static final DecodeOptions INSTANCE = new DecodeOptions();

    public final AtomicBoolean firstDrawSeen = new AtomicBoolean();

    public static DecodeOptions getInstance() {
        return INSTANCE;
    }
}
