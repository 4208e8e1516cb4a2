/*
 * Creates a non-null section item for the given section state.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ItemFactory {
    @NotNull
    SectionItem create(@NotNull SectionState sectionState);
}
