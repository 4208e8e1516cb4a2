/*
 * Holds the default buffer size for channels, read via CommonUtils.getLongProperty from the
 * kotlinx.coroutines.channels.defaultBuffer system property with 64, 1 and 2147483646 passed in,
 * then narrowed to int.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ChannelDefaults<E> extends kotlinx.coroutines.channels.SendChannel<E>, kotlinx.coroutines.channels.ReceiveChannel<E> {
    @NotNull
    Defaults DEFAULTS = Defaults.INSTANCE;

    public final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        public static final int DEFAULT_BUFFER = ((int) CommonUtils.getLongProperty(64, 1, 2147483646, "kotlinx.coroutines.channels.defaultBuffer"));
    }
}
