package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Types that own a {@link BackPressedDispatcher}.
 */
public interface OnBackPressedOwner extends HasLifecycle {

    /**
     * The {@link BackPressedDispatcher} for this component.
     */
    @NotNull
    BackPressedDispatcher getOnBackPressedDispatcher();

}
