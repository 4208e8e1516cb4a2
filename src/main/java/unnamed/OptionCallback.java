package unnamed;

import androidx.annotation.NonNull;

/** Hears the option picked in an options popup: the picked view's tag. */
public interface OptionCallback {
    void invoke(@NonNull String tag);
}
