/*
 * A Modifier.Node with no fields of its own that carries ComposeModifierMarker and shares one
 * empty Companion instance as DEFAULT.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ComposeNodeElement extends androidx.compose.ui.Modifier.Node implements ComposeModifierMarker {
    @NotNull
    public static final Companion DEFAULT = new Companion();

    @Override
    @NotNull
    public final Object getModifierValue() {
        return null;
    }

    public static final class Companion {
    }
}
