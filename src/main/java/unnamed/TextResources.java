/*
 * Supplies five non-null strings: a title, a subtitle, a description, a footer and an action
 * label.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TextResources {
    @NotNull
    String actionLabel();

    @NotNull
    String description();

    @NotNull
    String footer();

    @NotNull
    String subtitle();

    @NotNull
    String title();
}
