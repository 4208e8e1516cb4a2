package unnamed;

import androidx.activity.OnBackPressedDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Types that own a {@link OnBackPressedDispatcher}.
 */
public interface OnBackPressedOwner extends HasLifecycle {

    /**
     * The {@link OnBackPressedDispatcher} for this component.
     */
    @NotNull
    OnBackPressedDispatcher getOnBackPressedDispatcher();

}
