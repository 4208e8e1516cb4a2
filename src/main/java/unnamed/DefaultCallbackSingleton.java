/*
 * Exposes one shared DrawStyleBase subclass instance through the static INSTANCE field.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultCallbackSingleton extends DrawStyleBase {

        @NotNull
        public static final DefaultCallbackSingleton INSTANCE = new DefaultCallbackSingleton();
}
