/*
 * Creates a non-null FootballWebView for a context and a user bet id.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface SessionFactory2 {
    @NotNull
    FootballWebView createWebView(@NotNull Context context, String userBetId);
}
