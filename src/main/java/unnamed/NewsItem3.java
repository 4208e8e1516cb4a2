/*
 * Contract for a selectable content entry. It exposes a title, icon, description, language, link
 * and options, takes a listener and a query string, and can select an option, reset, and report
 * its state and availability.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface NewsItem3 {
    void selectOption(@NotNull ContentOption option);

    ContentLink getLink();

    List<ContentOption> getOptions();

    void setListener(@NotNull ContentListener listener);

    @NotNull
    ContentState getState();

    void reset();

    @NotNull
    ContentIcon getIcon();

    @NotNull
    String getContentDescription();

    @NotNull
    String getTitle();

    ContentLanguage getLanguage();

    void setQuery(@NotNull String query);

    boolean isAvailable();
}
