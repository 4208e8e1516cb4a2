package unnamed;

import androidx.compose.ui.focus.FocusProperties;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FocusHolder implements FocusProperties {
    @NotNull
    public static final FocusHolder INSTANCE = new FocusHolder();
    /**
     * Static, so every instance shares it. It is null until the first setCanFocus.
     */
    public static Boolean canFocus;

    @Override
    public final void setCanFocus(boolean value) {
        canFocus = value;
    }

    @Override
    public final boolean getCanFocus() {
        Boolean temp = canFocus;
        if (temp != null) {
            return temp;
        } else {
            // Reading before any write fails instead of falling back to a default.
            Intrinsics.throwUninitializedPropertyAccessException("canFocus");
            throw null;
        }
    }
}
